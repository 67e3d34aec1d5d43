// Stand-in for the DocV capture SDK (com.dalratix.docv.capturesdk, not served by any registry): the parts of it
// the tree does not hold; the SDK's frame processor kept in the tree (core.processor.frame) does the work.
package com.dalratix.docv.capturesdk.common.config.model

/** The detection model's settings: below confidence, a licence is retried rotated by 90 degrees. */
data class Model(val confidence: Float = 0.5f)
