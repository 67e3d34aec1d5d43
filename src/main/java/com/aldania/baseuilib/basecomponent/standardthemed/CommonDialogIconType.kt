package com.aldania.baseuilib.basecomponent.standardthemed

/** The icon a common dialog shows above its title (stored by name when the dialog is parcelled). */
enum class CommonDialogIconType { SUCCESS, WARNING, ERROR }
