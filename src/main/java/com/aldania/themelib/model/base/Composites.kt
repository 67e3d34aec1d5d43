package com.aldania.themelib.model.base

/** The theme file's "composites" section: named colour-and-font pairs. */
class Composites : HashMap<String, Composite>()
