/*
 * Holds two fixed tables of vault icons keyed by the same 12 string names, in the same order. The
 * icons list pairs each name with two drawable resource ids in a VaultIconModel. The iconResIds
 * map links each name to one further resource id, so a name taken from an icons entry can be
 * looked up in the map. Both are filled once when the class loads and are reached through static
 * fields.
 */
package com.renmenia.vault;

import com.renmenia.greendotmobilesdk.ResourceIds;

import java.util.ArrayList;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

/**
 * The private-by-default instance and the static fields mean callers use VaultIcons.INSTANCE or
 * the fields directly and never construct it.
 */
public final class VaultIcons {
    @NotNull
    public static final VaultIcons INSTANCE = new VaultIcons();
    /**
     * An ArrayList of 12 entries in fixed order. Because it is a mutable list exposed as a public
     * field, any caller can change it, and every other reader sees the change.
     */
    @NotNull
    public static final ArrayList<VaultIconModel> icons = CollectionsKt.arrayListOf(new VaultIconModel("vaults-ic-umbrella", ResourceIds.vaults_ic_umbrella_primary, ResourceIds.vaults_ic_umbrella_secondary), new VaultIconModel("vaults-ic-airlines", ResourceIds.vaults_ic_airlines_primary, ResourceIds.vaults_ic_airlines_secondary), new VaultIconModel("vaults-ic-home", ResourceIds.vaults_ic_home_primary, ResourceIds.vaults_ic_home_secondary), new VaultIconModel("vaults-ic-baby-carriage", ResourceIds.vaults_ic_baby_carriage_primary, ResourceIds.vaults_ic_baby_carriage_secondary), new VaultIconModel("vaults-ic-gift", ResourceIds.vaults_ic_gift_primary, ResourceIds.vaults_ic_gift_secondary), new VaultIconModel("vaults-ic-phone", ResourceIds.vaults_ic_phone_primary, ResourceIds.vaults_ic_phone_secondary), new VaultIconModel("vaults-ic-laptop", ResourceIds.vaults_ic_laptop_primary, ResourceIds.vaults_ic_laptop_secondary), new VaultIconModel("vaults-ic-desktop", ResourceIds.vaults_ic_desktop_primary, ResourceIds.vaults_ic_desktop_secondary), new VaultIconModel("vaults-ic-suitcase", ResourceIds.vaults_ic_suitcase_primary, ResourceIds.vaults_ic_suitcase_secondary), new VaultIconModel("vaults-ic-shopping-bag", ResourceIds.vaults_ic_shopping_bag_primary, ResourceIds.vaults_ic_shopping_bag_secondary), new VaultIconModel("vaults-ic-heart", ResourceIds.vaults_ic_heart_primary, ResourceIds.vaults_ic_heart_secondary), new VaultIconModel("vaults-ic-car", ResourceIds.vaults_ic_car_primary, ResourceIds.vaults_ic_car_secondary));
    /**
     * Maps each of the 12 icon names to a single resource id. A name not in the map gives null
     * from get. Kotlin's mapOf keeps insertion order for iteration.
     */
    @NotNull

    public static final Map<String, Integer> iconResIds = MapsKt.mapOf(TuplesKt.to("vaults-ic-umbrella", ResourceIds.vaults_ic_umbrella), TuplesKt.to("vaults-ic-airlines", ResourceIds.vaults_ic_airlines), TuplesKt.to("vaults-ic-home", ResourceIds.vaults_ic_home), TuplesKt.to("vaults-ic-baby-carriage", ResourceIds.vaults_ic_baby_carriage), TuplesKt.to("vaults-ic-gift", ResourceIds.vaults_ic_gift), TuplesKt.to("vaults-ic-phone", ResourceIds.vaults_ic_phone), TuplesKt.to("vaults-ic-laptop", ResourceIds.vaults_ic_laptop), TuplesKt.to("vaults-ic-desktop", ResourceIds.vaults_ic_desktop), TuplesKt.to("vaults-ic-suitcase", ResourceIds.vaults_ic_suitcase), TuplesKt.to("vaults-ic-shopping-bag", ResourceIds.vaults_ic_shopping_bag), TuplesKt.to("vaults-ic-heart", ResourceIds.vaults_ic_heart), TuplesKt.to("vaults-ic-car", ResourceIds.vaults_ic_car));
}
