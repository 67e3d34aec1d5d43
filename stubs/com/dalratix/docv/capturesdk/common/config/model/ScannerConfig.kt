// Stand-in for the DocV capture SDK (com.dalratix.docv.capturesdk, not served by any registry): the parts of it
// the tree does not hold; the SDK's frame processor kept in the tree (core.processor.frame) does the work.
package com.dalratix.docv.capturesdk.common.config.model

import com.dalratix.docv.capturesdk.feature.scanner.data.GuidingBox

/** The scanner screen's settings: the box the user is asked to fit the document in. */
data class ScannerConfig(val guidingBox: GuidingBox)
