package appcontext

import android.content.Context
import com.aldania.core.GDApplication

/** The application's context once the application exists (null before). */
val appContext: Context?
    get() = GDApplication.instance
