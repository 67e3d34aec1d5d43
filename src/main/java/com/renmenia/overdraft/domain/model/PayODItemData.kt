/*
 * Holds one bottom-dialog subtitle row together with the feature keys that made it visible.
 */
package com.renmenia.overdraft.domain.model

import com.renmenia.commonui.bottomdialog.recycleview.BottomDialogItem
import com.renmenia.featurecontrol.core.FeatureKey

data class PayODItemData(val dialogItem : BottomDialogItem.SubTitleItem, val featureName:List<FeatureKey>)
