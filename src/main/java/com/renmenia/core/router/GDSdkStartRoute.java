package com.renmenia.core.router;

import androidx.core.os.BundleKt;

// 603979776 = FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
public final class GDSdkStartRoute extends Route{ public GDSdkStartRoute(){ super("/gdsdk/GDSdkActivity", BundleKt.bundleOf(), 603979776, "start_dashboard"); } }
