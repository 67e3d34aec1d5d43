// Stand-in for the DocV capture SDK (com.dalratix.docv.capturesdk, not served by any registry): the parts of it
// the tree does not hold; the SDK's frame processor kept in the tree (core.processor.frame) does the work.
package com.dalratix.docv.capturesdk.di

import com.dalratix.docv.capturesdk.common.config.model.Model
import com.dalratix.docv.capturesdk.common.config.model.ScannerConfig
import java.util.function.Supplier

/** What the capture parts are built with: the detection model's settings and the scanner's. */
class DependencyGraph(private val model: Model, private val scannerConfig: ScannerConfig) {
    fun modelProvider(): Supplier<Any> = Supplier { model }

    fun scannerConfig(): ScannerConfig = scannerConfig
}
