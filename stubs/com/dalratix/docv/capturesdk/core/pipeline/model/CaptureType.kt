// Stand-in for the DocV capture SDK (com.dalratix.docv.capturesdk, not served by any registry): the parts of it
// the tree does not hold; the SDK's frame processor kept in the tree (core.processor.frame) does the work.
package com.dalratix.docv.capturesdk.core.pipeline.model

/** AUTO: a frame taken automatically; AUTO_ANALYSIS: a frame analysed only (its debug image is shown); MANUAL. */
enum class CaptureType { AUTO, AUTO_ANALYSIS, MANUAL }
