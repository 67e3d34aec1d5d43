/*
 * Finds the corners of a document in a camera frame with an ML detector and turns them into a
 * detection metric, a crop bitmap and a debug image. process makes a square bitmap from the frame,
 * scales it to 256x256, runs the detector and maps the corner list back onto the original frame.
 * Passports are first cropped to the enlarged guiding box and then remapped through it; other
 * documents may be detected again on a 90-degree rotated square and on a square crop around the
 * first corners. Corners travel as a flat float list, three values per corner, and the helpers
 * change only the first two of each triple (x at 0,3,6,9 and y at 1,4,7,10). Before any crop is
 * built, the corners must pass a tolerance check against the frame; otherwise a DOCUMENT_TOO_CLOSE
 * metric is returned.
 */
package com.dalratix.docv.capturesdk.core.processor.frame

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import com.dalratix.docv.capturesdk.common.config.model.Model
import com.dalratix.docv.capturesdk.common.logger.Logger
import com.dalratix.docv.capturesdk.common.utils.ImageUtils
import com.dalratix.docv.capturesdk.common.utils.Utils
import com.dalratix.docv.capturesdk.common.utils.calcMeasure
import com.dalratix.docv.capturesdk.common.utils.getScaledGuidingBoxArea
import com.dalratix.docv.capturesdk.core.external.ml.impl.MlDetector
import com.dalratix.docv.capturesdk.core.pipeline.model.CaptureType
import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType
import com.dalratix.docv.capturesdk.core.processor.interfaces.Detector
import com.dalratix.docv.capturesdk.core.processor.interfaces.FrameProcessor
import com.dalratix.docv.capturesdk.core.processor.model.DetectionMetric
import com.dalratix.docv.capturesdk.core.processor.model.DetectionType
import com.dalratix.docv.capturesdk.core.processor.model.LicenseProcessingData
import com.dalratix.docv.capturesdk.core.processor.model.PassportExpansionData
import com.dalratix.docv.capturesdk.core.processor.model.ProcessOutput
import com.dalratix.docv.capturesdk.core.processor.model.ProcessResult
import com.dalratix.docv.capturesdk.core.processor.model.SquareCroppedProcessResult
import com.dalratix.docv.capturesdk.di.DependencyGraph
import com.dalratix.docv.capturesdk.feature.scanner.data.Container
import com.dalratix.docv.capturesdk.feature.scanner.data.DetectionCallback
import com.dalratix.docv.capturesdk.feature.scanner.data.Dimension
import com.dalratix.docv.capturesdk.feature.scanner.data.GuidingBox
import com.dalratix.docv.capturesdk.feature.scanner.data.ViewDimensions
import com.dalratix.docv.capturesdk.feature.scanner.presentation.viewmodel.ScannerViewModel
import java.io.IOException

internal class DocumentFrameProcessor(
    private val dependencyGraph: DependencyGraph,
    private val scanType: ScanType
) : FrameProcessor {

    /**
     * The detector is created with the processor and must be freed through release().
     */
    private val detector: Detector = MlDetector(dependencyGraph)
    /**
     * The provider's value is cast to Model, so it must hold a Model; its confidence becomes the
     * threshold used by isRotationRequired.
     */
    private val confidenceThreshold: Float = (dependencyGraph.modelProvider().get() as Model).confidence
    /**
     * Set from outside; while null, AUTO_ANALYSIS debug images are simply not delivered.
     */
    var scannerViewModel: ScannerViewModel? = null

    @Throws(IOException::class)
    override fun process(bitmap: Bitmap, captureType: CaptureType): ProcessOutput {
        var inputBitmap = bitmap
        val startTime = System.currentTimeMillis()
        Logger.log("SDLT_CD", "process called")
        // For passports the frame is cut to the enlarged guiding box first, so every later bitmap
        // and coordinate refers to that cut and not to the full frame.
        if (scanType == ScanType.PASSPORT) inputBitmap = ImageUtils.cropDoc(bitmap, buildViewDimensions(getGuidingBox()), captureType)

        var resizedSquaredBitmap = ImageUtils.getSquaredBitmap(inputBitmap)
        var modelInputBitmap = Bitmap.createScaledBitmap(resizedSquaredBitmap, 256, 256, true)
        var bitmapPixelsWithConfidence: Pair<FloatArray, FloatArray>? = processBitmap(modelInputBitmap)
        // A null detector result gives an empty list, which makes hasValidCoordinates false and
        // sends the flow into the not-found branches.
        var modelOutputList: List<Float> = bitmapPixelsWithConfidence?.second?.toList() ?: mutableListOf()

        // Local helper that reassigns the captured vars, so steps after a re-detection work on the
        // rotated or square-cropped bitmaps and outputs instead of the first pass.
        fun updateFields(processResult: ProcessResult) {
            Logger.log("SDLT_CD", "updateFields called")
            resizedSquaredBitmap = processResult.outputBitmap
            modelInputBitmap = processResult.modelProcessedBitmap
            bitmapPixelsWithConfidence = processResult.modelProcessedRawData
            modelOutputList = processResult.modelList
        }

        // Evaluated once on the first detection; later re-detections do not change which branch is
        // taken.
        val isAllCornersFound = hasValidCoordinates(modelOutputList)

        if (isAllCornersFound) {
            if (scanType == ScanType.PASSPORT) {
                // Passport corners are mapped through the square, the 256 input, the guiding-box
                // cut and the full frame sizes to end up in full-frame pixels.
                modelOutputList = getPassportCoordinates(modelOutputList, PassportExpansionData(
                   ImageUtils.getDimens(resizedSquaredBitmap),
                   ImageUtils.getDimens(modelInputBitmap),
                   ImageUtils.getDimens(inputBitmap),
                   ImageUtils.getDimens(bitmap),
                   buildViewDimensions(getGuidingBox())
                ))
            } else {
                // Rotation is triggered when the first value of the first detector array is below
                // the model confidence, and never when detection returned null.
                val isRotationRequired = isRotationRequired(bitmapPixelsWithConfidence)
                if (isRotationRequired) {
                    // The rotated result replaces all four fields, even when the rotated detection
                    // found nothing and its list is empty.
                    val rotatedLicenseOutput = rotatedLicenseProcess(resizedSquaredBitmap)
                    updateFields(rotatedLicenseOutput)
                }

                // Checked on the unscaled detector list with expansion enabled and a fixed 12f
                // tolerance, before the costly square-crop re-detection.
                if (!CoordinateExpander.isWithinTolerance(modelOutputList, ImageUtils.getDimens(bitmap), true, 12f)) {
                    val debugImage = ImageUtils.processForDebugImage(bitmapPixelsWithConfidence?.second, modelInputBitmap, CORNERS_EXPAND_RATIO)
                    notifyAutoAnalysis(captureType, debugImage, modelInputBitmap)
                    // The square bitmap is recycled before every return; modelInputBitmap is kept
                    // because the debug path may hand it to the view model.
                    resizedSquaredBitmap.recycle()
                    return ProcessOutput(
                        DetectionMetric(
                            DetectionType.CORNER,
                            false,
                            calcMeasure(bitmapPixelsWithConfidence?.second),
                            null,
                            modelOutputList,
                            detectionCallback = DetectionCallback.DOCUMENT_TOO_CLOSE,
                            dimension = ImageUtils.getDimens(bitmap)
                        ),
                        null,
                        null
                    )
                }

                // Runs the square-crop re-detection and converts the resulting corners into frame
                // coordinates; the outcome replaces all working fields.
                val licenseProcessedData = getLicenseProcessedResult(LicenseProcessingData(
                    resizedSquaredBitmap,
                    modelInputBitmap,
                    bitmapPixelsWithConfidence,
                    modelOutputList,
                    bitmap
                ), isRotationRequired)
                updateFields(licenseProcessedData)
            }
        } else if (scanType != ScanType.PASSPORT) {
            // Even without all corners, non-passport coordinates are scaled to the square and
            // shifted so the tolerance check and metric below see frame-sized values.
            ImageUtils.scaleIddModelCoordinates(
                modelOutputList, ImageUtils.getDimens(resizedSquaredBitmap), ImageUtils.getDimens(modelInputBitmap)
            )
            // Half of the width the square has beyond the frame; e.g. a 1920-wide square over a
            // 1080-wide frame gives (1920 - 1080) / 2 = 420.
            val expansionFactor = (resizedSquaredBitmap.width - bitmap.width).toFloat() / 2
            modelOutputList = CoordinateExpander.expand(modelOutputList, expansionFactor, true)
        } else {
            // Passport coordinates without all corners stay in unscaled detector form.
            Logger.log("SDLT_CD", "not expanding since we are not using non-corner detected value for passport")
        }

        // Defaults to 7.5; it is lowered to the measured minimum gap when that gap is smaller but
        // still at least minAllowedGap for the current guiding box.
        var expansionRatio = CORNERS_EXPAND_RATIO
        if (!CoordinateExpander.isWithinTolerance(modelOutputList, ImageUtils.getDimens(bitmap), ImageUtils.isCornerExpansionEnabled, CORNERS_EXPAND_RATIO)) {
            val minGap = CoordinateExpander.measureMinGap(modelOutputList, ImageUtils.getDimens(bitmap))
            // E.g. with minAllowedGap 3, a minGap of 5 becomes the expansion ratio, while a minGap
            // of 2 ends in DOCUMENT_TOO_CLOSE.
            if (minGap < CORNERS_EXPAND_RATIO && minGap >= CoordinateExpander.minAllowedGap(getGuidingBox())) {
                expansionRatio = minGap
            } else {
                val debugImage = ImageUtils.processForDebugImage(bitmapPixelsWithConfidence?.second, modelInputBitmap, CORNERS_EXPAND_RATIO)
                notifyAutoAnalysis(captureType, debugImage, modelInputBitmap)
                resizedSquaredBitmap.recycle()
                return ProcessOutput(
                    DetectionMetric(
                        DetectionType.CORNER,
                        false,
                        calcMeasure(bitmapPixelsWithConfidence?.second),
                        null,
                        modelOutputList,
                        detectionCallback = DetectionCallback.DOCUMENT_TOO_CLOSE,
                        dimension = ImageUtils.getDimens(bitmap)
                    ),
                    null,
                    null
                )
            }
        }

        // May be null; the phases flag below needs a non-null crop.
        val multiPhaseBitmap = CoordinateExpander.createCropBitmap(
            bitmapPixelsWithConfidence?.second,
            modelOutputList,
            ImageUtils.getDimens(bitmap),
            resizedSquaredBitmap,
            modelInputBitmap,
            expansionRatio
        )

        // Drawn with the final expansion ratio, so it matches the crop just made.
        val debugImage = ImageUtils.processForDebugImage(
            bitmapPixelsWithConfidence?.second,
            modelInputBitmap,
            expansionRatio
        )

        notifyAutoAnalysis(captureType, debugImage, modelInputBitmap)
        // Recycled only after the crop and debug image are built, because both are given or
        // derived from the square and model input bitmaps.
        resizedSquaredBitmap.recycle()
        // Only AUTO captures receive a copy of the model input, so the caller owns a bitmap
        // independent of the working one.
        val capturedImage = if (captureType == CaptureType.AUTO) { modelInputBitmap.copy(modelInputBitmap.config, modelInputBitmap.isMutable) } else { null }
        // True only when a crop exists and the final coordinates still have all corners.
        val phases = multiPhaseBitmap != null && Utils.cornersFound(modelOutputList.toFloatArray())
        Logger.log("SDLT_CD", "TimeTaken >> ${System.currentTimeMillis() - startTime}")
        val detectionMetric = DetectionMetric(
            DetectionType.CORNER,
            phases,
            calcMeasure(bitmapPixelsWithConfidence?.second),
            null,
            modelOutputList,
            expansionRatio,
            capturedImage,
            dimension = ImageUtils.getDimens(bitmap)
        )
        // The debug image is returned only when phases is true.
        return ProcessOutput(detectionMetric, multiPhaseBitmap, if (phases) debugImage else null)
    }

    /**
     * Converts passport corners from 256 model space to the square, removes the vertical padding,
     * then maps them from the guiding-box cut onto the full frame.
     */
    private fun getPassportCoordinates(modelOutputList: List<Float>, data: PassportExpansionData): List<Float> {
        /* ======================= Coordinate Expansion =======================*/
        Logger.log("SDLT_CD", "getPassportCoordinates called")
        val scaledModelCoordinates = modelOutputList.toMutableList()
        ImageUtils.scaleIddModelCoordinates(
            scaledModelCoordinates,
            data.paddedSquaredBitmapRes,
            data.paddedScaledDownBitmapRes
        )
        // The shift uses heights, (square height - cut height) / 2, with the expansion flag off.
        val expandedModelCoordinates = CoordinateExpander.expand(
            scaledModelCoordinates,
            (data.paddedSquaredBitmapRes.h - data.processedBitmapRes.h).toFloat() / 2,
            false
        )

        /*-----------Re-calculate Normalised Corners w.r.t Expanded----------*/
        return expandModelOutputCoordinates(
            expandedModelCoordinates,
            data.processedBitmapRes,
            data.cropViewDimension,
            data.originalBitmapRes
        )
    }

    // Maps corners from the cropped guiding box area back onto the original bitmap.
    private fun expandModelOutputCoordinates(
        modelOutputList: List<Float>,
        croppedGuidingBoxBitmapRes: Dimension,
        cropViewDimension: ViewDimensions,
        originalBitmapRes: Dimension
    ): List<Float> {
        Logger.log("SDLT_CDU", "expandModelOutputCoordinates called")
        val expandedModelOutput = modelOutputList.toMutableList()
        // Guiding box as fractions of its container; e.g. container 1000x2000 with a box at left
        // 100, top 400, size 800x600 gives left 0.1, top 0.2, width 0.8, height 0.3.
        val widthRatio = cropViewDimension.guidingBox.width.toFloat() / cropViewDimension.container.width
        val heightRatio = cropViewDimension.guidingBox.height.toFloat() / cropViewDimension.container.height
        val leftRatio = cropViewDimension.guidingBox.leftTopX.toFloat() / cropViewDimension.container.width
        val topRatio = cropViewDimension.guidingBox.leftTopY.toFloat() / cropViewDimension.container.height
        val normalisedBox = RectF(leftRatio, topRatio, widthRatio + leftRatio, heightRatio + topRatio)
        val normalisedList = getNormalisedModelList(expandedModelOutput, croppedGuidingBoxBitmapRes)
        // Each x is rescaled from the cut into the box fraction and then to frame pixels; with the
        // box above, x 0.5 becomes 0.8 * 0.5 + 0.1 = 0.5 of the original width.
        for (index in arrayListOf(0, 3, 6, 9)) {
            normalisedList[index] = normalisedBox.width() * normalisedList[index] + normalisedBox.left
            expandedModelOutput[index] = normalisedList[index] * originalBitmapRes.w.toFloat()
        }
        for (index in arrayListOf(1, 4, 7, 10)) {
            normalisedList[index] = normalisedBox.height() * normalisedList[index] + normalisedBox.top
            expandedModelOutput[index] = normalisedList[index] * originalBitmapRes.h.toFloat()
        }
        return expandedModelOutput
    }

    // Divides the x and y of each corner by the bitmap width and height.
    private fun getNormalisedModelList(modelOutputList: List<Float>, bitmapRes: Dimension): ArrayList<Float> {
        // Expects at least twelve values; the third value of each corner is copied unchanged.
        Logger.log("SDLT_CDU", "getNormalisedModelList called")
        val normalisedList = ArrayList<Float>()
        normalisedList.addAll(modelOutputList)
        for (index in arrayListOf(0, 3, 6, 9)) {
            normalisedList[index] = (normalisedList[index].toDouble() / bitmapRes.w).toFloat()
            normalisedList[index + 1] = (normalisedList[index + 1].toDouble() / bitmapRes.h).toFloat()
        }
        return normalisedList
    }

    override fun release() {
        detector.release()
    }

    /**
     * Container size is taken from the guiding box's parent dimension and truncated to Int; the
     * box itself is enlarged by BOX_EXPAND_RATIO.
     */
    private fun buildViewDimensions(guidingBox: GuidingBox): ViewDimensions {
        Logger.log("SDLT_CD", "getGuidingViewDimension called")
        return ViewDimensions(
            container = Container(guidingBox.parentDimension.w.toInt(), guidingBox.parentDimension.h.toInt()),
            guidingBox = getScaledGuidingBoxArea(guidingBox, BOX_EXPAND_RATIO),
        )
    }

    @Throws(IOException::class)
    private fun processBitmap(bitmap: Bitmap): Pair<FloatArray, FloatArray>? {
        Logger.log("SDLT_CD", "processBitmap called")
        val timeA = System.currentTimeMillis()
        // A null detector output makes the whole method return null.
        val modelOutput = detector.detect(bitmap)
        var bitmapPixelsWithConfidence: Pair<FloatArray, FloatArray>? = modelOutput?.let { Utils.separateHorizontalConfArray(it) }
        bitmapPixelsWithConfidence = bitmapPixelsWithConfidence?.let { Pair(it.first, it.second) }
        Logger.log("SDLT_CD", "timeTaken: ${System.currentTimeMillis() - timeA}")
        return bitmapPixelsWithConfidence
    }

    /**
     * Public check used for the first pass and both license re-detections; an empty list
     * short-circuits before cornersFound.
     */
    fun hasValidCoordinates(modelOutputList: List<Float>): Boolean {
        Logger.log("SDLT_CD", "isValidCoordinates called")
        return modelOutputList.isNotEmpty() && Utils.cornersFound(modelOutputList.toFloatArray())
    }

    private fun isRotationRequired(bitmapPixelsWithConfidence: Pair<FloatArray, FloatArray>?) : Boolean {
        Logger.log("SDLT_CD", "isRotationRequired called")
        // Compares only the first element of the first array from separateHorizontalConfArray with
        // the model confidence.
        return bitmapPixelsWithConfidence != null && bitmapPixelsWithConfidence.first[0] < confidenceThreshold
    }

    /**
     * Rotates the square by 90 degrees, scales it to 256x256 and detects again; the rotated square
     * becomes the new output bitmap.
     */
    private fun rotatedLicenseProcess(bitmapSquared: Bitmap) : ProcessResult {
        Logger.log("SDLT_CD", "rotatedLicenseProcess called")
        var modelList: List<Float> = mutableListOf()
        val rotatedBitmap = ImageUtils.rotateImage(bitmapSquared, 90f)
        val modelInputBitmap = Bitmap.createScaledBitmap(rotatedBitmap, 256, 256, true)
        val bitmapPixelData = processBitmap(modelInputBitmap)
        if (bitmapPixelData != null) modelList = bitmapPixelData.second.toList()
        return ProcessResult(rotatedBitmap, modelList, modelInputBitmap, bitmapPixelData)
    }

    /**
     * Builds a crop rectangle from the corners scaled to the square, cuts that area out, scales it
     * to the model size and detects again, returning the rectangle for later translation.
     */
    private fun getSquareCroppedProcessResult(
        squaredBitmap: Bitmap,
        modelInputRes: Dimension,
        cornerPointsList: List<Float>
    ) : SquareCroppedProcessResult {
        Logger.log("SDLT_CD", "getSquareCroppedProcessResult called")
        val squareCroppedRect = ImageUtils.calculateRectForSquareCrop(
           ImageUtils.scaleIddModelCoordinates(
               cornerPointsList,
               ImageUtils.getDimens(squaredBitmap),
               modelInputRes
           )
        )
        val squaredCroppedOriginalBitmap = Bitmap.createBitmap(
            squaredBitmap,
            squareCroppedRect.left,
            squareCroppedRect.top,
            squareCroppedRect.width(),
            squareCroppedRect.height()
        )
        val squaredCroppedModelInputBitmap = Bitmap.createScaledBitmap(squaredCroppedOriginalBitmap, MODEL_HEIGHT, MODEL_WIDTH, true)
        val modelProcessedResult = processBitmap(squaredCroppedModelInputBitmap)
        val modelList = modelProcessedResult?.second?.toList() ?: mutableListOf()
        return SquareCroppedProcessResult(
            squareCropRect = squareCroppedRect,
            processResult = ProcessResult(squaredCroppedOriginalBitmap, modelList, squaredCroppedModelInputBitmap, modelProcessedResult)
        )
    }

    /**
     * Takes the first four components by destructuring; originalBitmap is read separately for the
     * final expansion.
     */
    private fun getLicenseProcessedResult(licenseProcessedData: LicenseProcessingData, isRotated: Boolean) : ProcessResult {
        Logger.log("SDLT_CD", "getLicenseProcessedResult called")
        var (outputBitmap, modelInputO, bitmapPixelData, modelList) = licenseProcessedData
        val squaredBitmapRes = ImageUtils.getDimens(outputBitmap)
        var squareCroppedRect: Rect? = null

        // The first check decides whether to re-detect on a square crop; the second checks the
        // crop's own result.
        if (hasValidCoordinates(modelList)) {
            val squareCroppedProcessResult = getSquareCroppedProcessResult(outputBitmap, ImageUtils.getDimens(modelInputO), modelList)
            squareCroppedRect = squareCroppedProcessResult.squareCropRect
            outputBitmap = squareCroppedProcessResult.processResult.outputBitmap
            modelInputO = squareCroppedProcessResult.processResult.modelProcessedBitmap
            bitmapPixelData = squareCroppedProcessResult.processResult.modelProcessedRawData
            modelList = squareCroppedProcessResult.processResult.modelList
        }
        // When the re-detection finds no corners, modelList is returned in unscaled detector form.
        if (hasValidCoordinates(modelList)) {
            /*--------------------- Corners Expansion------------------------------*/
            ImageUtils.scaleIddModelCoordinates(
                modelList,
                ImageUtils.getDimens(outputBitmap),
                ImageUtils.getDimens(modelInputO)
            )
            // Order matters: crop offset first, then un-rotation against the pre-crop square size,
            // then the shift onto the frame.
            if (squareCroppedRect != null) modelList = translateModelOutput(modelList, squareCroppedRect)
            if (isRotated) modelList = rotateVerticalCoordinatesToHorizontal(modelList, squaredBitmapRes)
            // Half the height-width difference of the frame; e.g. a 1080x1920 frame gives (1920 -
            // 1080) / 2 = 420.
            val expandFactor = (licenseProcessedData.originalBitmap.height - licenseProcessedData.originalBitmap.width).toFloat() / 2
            modelList = CoordinateExpander.expand(modelList, expandFactor, true)
        }
        return ProcessResult(outputBitmap, modelList, modelInputO, bitmapPixelData)
    }

    // Shifts the corners by the top-left offset of the square crop.
    private fun translateModelOutput(modelOutputList: List<Float>, squareCropRect: Rect): List<Float> {
        Logger.log("SDLT_CDU", "translateModelOutput called")
        // E.g. a crop rect with left 100 and top 50 moves a corner at (30, 40) to (130, 90).
        val translatedList = modelOutputList.toMutableList()
        val offsetX = squareCropRect.left.toFloat()
        val offsetY = squareCropRect.top.toFloat()
        for (index in arrayListOf(0, 3, 6, 9)) {
            translatedList[index] = translatedList[index] + offsetX
        }
        for (index in arrayListOf(1, 4, 7, 10)) {
            translatedList[index] = translatedList[index] + offsetY
        }
        return translatedList
    }

    // Maps corners found on the image rotated by 90 degrees back to the unrotated orientation.
    private fun rotateVerticalCoordinatesToHorizontal(modelOutputList: List<Float>, bitmapResolution: Dimension): List<Float> {
        Logger.log("SDLT_CDU", "rotateVerticalCoordinatesToHorizontal called")
        val width = bitmapResolution.w.toFloat()
        val rotatedList = ArrayList<Float>()
        // Output corner 0 comes from input corner 1, 1 from 2, 2 from 3 and 3 from 0; new x is old
        // y and new y is width minus old x, so with width 1000 a corner at (200, 300) becomes
        // (300, 800).
        rotatedList.add(modelOutputList[4])
        rotatedList.add(width - modelOutputList[3])
        rotatedList.add(modelOutputList[5])
        rotatedList.add(modelOutputList[7])
        rotatedList.add(width - modelOutputList[6])
        rotatedList.add(modelOutputList[8])
        rotatedList.add(modelOutputList[10])
        rotatedList.add(width - modelOutputList[9])
        rotatedList.add(modelOutputList[11])
        rotatedList.add(modelOutputList[1])
        rotatedList.add(width - modelOutputList[0])
        rotatedList.add(modelOutputList[2])
        return rotatedList
    }

    /**
     * Only AUTO_ANALYSIS captures publish an image, falling back to the model input when no debug
     * image was made.
     */
    private fun notifyAutoAnalysis(captureType: CaptureType, debugImage: Bitmap?, modelInputBitmap: Bitmap) {
        if (captureType == CaptureType.AUTO_ANALYSIS) scannerViewModel?.updateAnalysisImage(debugImage ?: modelInputBitmap)
    }

    /**
     * Read on every call, so a changed scanner config affects the next frame.
     */
    private fun getGuidingBox(): GuidingBox = dependencyGraph.scannerConfig().guidingBox

    companion object {
        /**
         * Default corner expansion ratio, also used as the upper limit for the measured gap.
         */
        private const val CORNERS_EXPAND_RATIO = 7.5f
        /**
         * Fraction by which the guiding box is enlarged before passport cropping.
         */
        private const val BOX_EXPAND_RATIO = 0.04f
        private const val MODEL_HEIGHT = 256
        private const val MODEL_WIDTH = 256
    }
}
