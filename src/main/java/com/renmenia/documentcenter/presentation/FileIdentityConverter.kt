/*
 * Supplies a File-to-File function that returns its argument unchanged.
 */
package com.renmenia.documentcenter.presentation

import java.io.File

internal object FileIdentityConverter : (File) -> File {
  override fun invoke(p1: File): File = p1
}
