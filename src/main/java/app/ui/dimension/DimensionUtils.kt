/*
 * Turns integer indices into density-independent float sizes read from the app's x_dp_N dimension
 * resources, and adds a few small layout helpers, all on one stateless singleton whose members
 * Java can call as statics. Data flows from an index through getDimensionForIndex, which picks the
 * resource, into pxToDp, which divides the resource's pixel size by the display density. The two
 * composable entry points only read the Context from the composition before taking that path, and
 * getPackedDimension then hands the resulting float to TextUnitPacking.pack. No fields are kept,
 * so calls need no particular order and share nothing but the Context or density they are given.
 */
package app.ui.dimension

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import fendedor.ios.widget.topwidgets.R
import app.functional.Supplier
import app.modifierlocal.ModifierLocalKeyImpl
import app.unit.TextUnitPacking
import com.google.android.gms.internal.measurement.zzna
import kotlin.math.roundToInt

/**
 * Utility class for dimension conversions, line range validation, and dimension generation.
 *
 * This class provides several functionalities:
 * - Conversion of dimension resources from pixels to density-independent pixels (dp).
 * - Line range checking to ensure valid range for min and max line values.
 * - Utility for selecting dimension values based on index.
 * - Composable-friendly utility functions for getting dimensions in composition.
 * - A [Supplier] that delegates to [zzna.zzal].
 */
object DimensionUtils : Supplier<Any?> {

    /**
     * Reads a dimension resource (in pixels) and converts it to density-independent pixels (dp).
     *
     * @param dimenResId The dimension resource id to read.
     * @return The corresponding density-independent pixel (dp) value.
     */
    @JvmStatic
    fun pxToDp(dimenResId: Int, context: Context): Float {
        // Resources.getDimension returns the resource's size already scaled to pixels as a float,
        // and dividing by displayMetrics.density turns it back into dp. For example, a dimension
        // that resolves to 27.5 px on a 2.75-density screen yields 10.0f. Nothing is rounded, so
        // fractional results pass through unchanged. The division is plain float arithmetic, so a
        // zero density would give Infinity, or NaN for a zero-size resource, instead of an
        // exception. An id that names no dimension resource makes getDimension throw
        // Resources.NotFoundException, which propagates to every caller, including each lookup
        // branch of getDimensionForIndex.
        return context.resources.getDimension(dimenResId) / context.resources.displayMetrics.density
    }

    /**
     * Creates a modifier local key whose default value comes from [defaultFactory].
     */
    @JvmStatic
    fun <T> createModifierLocalKey(defaultFactory: () -> T): ModifierLocalKeyImpl<T> {
        // The factory is passed straight to the ModifierLocalKeyImpl constructor and the new
        // instance is returned. This helper adds no caching, so each call yields a distinct key
        // object. Code that must share one key between a provider and its readers should store the
        // returned value once rather than call this helper again at each use site.
        return ModifierLocalKeyImpl(defaultFactory)
    }

    /**
     * Converts this dp value to pixels, rounded to the nearest integer.
     *
     * @return The value in pixels.
     */
    @JvmStatic
    @Composable
    fun Float.dpToPx(): Int {
        // The density comes from LocalDensity in the current composition, not from the raw display
        // metrics that pxToDp uses. That means this extension can only run inside composable code,
        // and it follows whatever density the surrounding tree provides. For a density of 2.625
        // and a receiver of 10f, the product here is 26.25.
        val pixels = LocalDensity.current.density.let { it * this }
        // roundToInt rounds to the nearest integer, with halves rounded toward positive infinity.
        // So 26.25 becomes 26, 1.5 becomes 2 and -1.5 becomes -1. A NaN product makes roundToInt
        // throw IllegalArgumentException, and products beyond the Int range clamp to Int.MAX_VALUE
        // or Int.MIN_VALUE instead of overflowing.
        return pixels.roundToInt()
    }

    /**
     * Checks if the given line range is valid. This function ensures that both `minLines` and
     * `maxLines` are greater than zero and that `minLines` is less than or equal to `maxLines`.
     *
     * @param minLines The minimum number of lines.
     * @param maxLines The maximum number of lines.
     * @throws IllegalArgumentException If `minLines` or `maxLines` is not greater than zero,
     * or if `minLines` is greater than `maxLines`.
     */
    @JvmStatic
    fun checkLineRange(minLines: Int, maxLines: Int) {
        // Positivity is checked before ordering. For (0, -1) the caller therefore sees the
        // greater-than-zero message and never the ordering one. require throws
        // IllegalArgumentException, and the message lambda is only evaluated when the check fails,
        // so valid calls build no strings.
        require(minLines > 0 && maxLines > 0) {
            "both minLines $minLines and maxLines $maxLines must be greater than zero"
        }
        // Equal bounds pass, so (2, 2) is accepted as a fixed line count. (3, 2) fails here, since
        // both values already passed the positivity check above. The method returns Unit and has
        // no other effect, so callers use it purely as a guard before trusting the pair. Any later
        // use of the values assumes this check ran first.
        require(minLines <= maxLines) { "minLines $minLines must be less than or equal to maxLines $maxLines" }
    }

    /**
     * Retrieves the dimension in dp (density-independent pixels) of the `xDp` dimension resource
     * selected by [dimensionIndex], using the context of the current composition.
     *
     * ### Behavior:
     * - Index 0 yields 0.
     * - The resource's pixel size is converted to density-independent pixels (dp) with [pxToDp].
     *
     * @return The dimension in dp (density-independent pixels).
     *
     * @throws RuntimeException if [dimensionIndex] is outside 0..500.
     */
    @JvmStatic
    @Composable
    fun getDimensionInComposition(dimensionIndex: Int): Float {
        // LocalContext is read here because getDimensionForIndex is a plain function and cannot
        // read composition locals itself. Reading it inside the composable ties the result to the
        // Context provided by the surrounding tree, so a different Context supplied above is used
        // when this call recomposes.
        val context = LocalContext.current
        // All range checking and resource work happens in getDimensionForIndex, so the 0..500
        // limit and the RuntimeException for other indices reach the composable caller unchanged.
        // The result is not remembered, so every recomposition repeats the resource lookup and the
        // division.
        return getDimensionForIndex(dimensionIndex, context)
    }

    /**
     * Maps [dimensionIndex] (0..500) to the dp value of the matching `xDp` dimension resource.
     */
    @JvmStatic
    fun getDimensionForIndex(dimensionIndex: Int, context: Context): Float {
        // The when is a flat table: each index N from 1 to 500 maps to the resource x_dp_N with
        // the same number, so an index and a resource name always match. Adding a size beyond 500
        // needs both a new x_dp resource and a new branch, because indices without a branch fall
        // to the else case. Every branch other than 0 goes through pxToDp, so it reads resources
        // on every call. Any exception thrown by that read propagates to the caller.
        return when (dimensionIndex) {
            // Index 0 is answered without touching resources, so it needs no x_dp_0 resource and
            // always yields exactly 0f, whatever the density.
            0 -> 0f
            // Worked example: index 1 reads x_dp_1. If that resource resolves to 3 px at density
            // 3.0, pxToDp returns 1.0f for this branch.
            1 -> pxToDp(R.dimen.x_dp_1, context)
            2 -> pxToDp(R.dimen.x_dp_2, context)
            3 -> pxToDp(R.dimen.x_dp_3, context)
            4 -> pxToDp(R.dimen.x_dp_4, context)
            5 -> pxToDp(R.dimen.x_dp_5, context)
            6 -> pxToDp(R.dimen.x_dp_6, context)
            7 -> pxToDp(R.dimen.x_dp_7, context)
            8 -> pxToDp(R.dimen.x_dp_8, context)
            9 -> pxToDp(R.dimen.x_dp_9, context)
            10 -> pxToDp(R.dimen.x_dp_10, context)
            11 -> pxToDp(R.dimen.x_dp_11, context)
            12 -> pxToDp(R.dimen.x_dp_12, context)
            13 -> pxToDp(R.dimen.x_dp_13, context)
            14 -> pxToDp(R.dimen.x_dp_14, context)
            15 -> pxToDp(R.dimen.x_dp_15, context)
            16 -> pxToDp(R.dimen.x_dp_16, context)
            17 -> pxToDp(R.dimen.x_dp_17, context)
            18 -> pxToDp(R.dimen.x_dp_18, context)
            19 -> pxToDp(R.dimen.x_dp_19, context)
            20 -> pxToDp(R.dimen.x_dp_20, context)
            21 -> pxToDp(R.dimen.x_dp_21, context)
            22 -> pxToDp(R.dimen.x_dp_22, context)
            23 -> pxToDp(R.dimen.x_dp_23, context)
            24 -> pxToDp(R.dimen.x_dp_24, context)
            25 -> pxToDp(R.dimen.x_dp_25, context)
            26 -> pxToDp(R.dimen.x_dp_26, context)
            27 -> pxToDp(R.dimen.x_dp_27, context)
            28 -> pxToDp(R.dimen.x_dp_28, context)
            29 -> pxToDp(R.dimen.x_dp_29, context)
            30 -> pxToDp(R.dimen.x_dp_30, context)
            31 -> pxToDp(R.dimen.x_dp_31, context)
            32 -> pxToDp(R.dimen.x_dp_32, context)
            33 -> pxToDp(R.dimen.x_dp_33, context)
            34 -> pxToDp(R.dimen.x_dp_34, context)
            35 -> pxToDp(R.dimen.x_dp_35, context)
            36 -> pxToDp(R.dimen.x_dp_36, context)
            37 -> pxToDp(R.dimen.x_dp_37, context)
            38 -> pxToDp(R.dimen.x_dp_38, context)
            39 -> pxToDp(R.dimen.x_dp_39, context)
            40 -> pxToDp(R.dimen.x_dp_40, context)
            41 -> pxToDp(R.dimen.x_dp_41, context)
            42 -> pxToDp(R.dimen.x_dp_42, context)
            43 -> pxToDp(R.dimen.x_dp_43, context)
            44 -> pxToDp(R.dimen.x_dp_44, context)
            45 -> pxToDp(R.dimen.x_dp_45, context)
            46 -> pxToDp(R.dimen.x_dp_46, context)
            47 -> pxToDp(R.dimen.x_dp_47, context)
            48 -> pxToDp(R.dimen.x_dp_48, context)
            49 -> pxToDp(R.dimen.x_dp_49, context)
            50 -> pxToDp(R.dimen.x_dp_50, context)
            51 -> pxToDp(R.dimen.x_dp_51, context)
            52 -> pxToDp(R.dimen.x_dp_52, context)
            53 -> pxToDp(R.dimen.x_dp_53, context)
            54 -> pxToDp(R.dimen.x_dp_54, context)
            55 -> pxToDp(R.dimen.x_dp_55, context)
            56 -> pxToDp(R.dimen.x_dp_56, context)
            57 -> pxToDp(R.dimen.x_dp_57, context)
            58 -> pxToDp(R.dimen.x_dp_58, context)
            59 -> pxToDp(R.dimen.x_dp_59, context)
            60 -> pxToDp(R.dimen.x_dp_60, context)
            61 -> pxToDp(R.dimen.x_dp_61, context)
            62 -> pxToDp(R.dimen.x_dp_62, context)
            63 -> pxToDp(R.dimen.x_dp_63, context)
            64 -> pxToDp(R.dimen.x_dp_64, context)
            65 -> pxToDp(R.dimen.x_dp_65, context)
            66 -> pxToDp(R.dimen.x_dp_66, context)
            67 -> pxToDp(R.dimen.x_dp_67, context)
            68 -> pxToDp(R.dimen.x_dp_68, context)
            69 -> pxToDp(R.dimen.x_dp_69, context)
            70 -> pxToDp(R.dimen.x_dp_70, context)
            71 -> pxToDp(R.dimen.x_dp_71, context)
            72 -> pxToDp(R.dimen.x_dp_72, context)
            73 -> pxToDp(R.dimen.x_dp_73, context)
            74 -> pxToDp(R.dimen.x_dp_74, context)
            75 -> pxToDp(R.dimen.x_dp_75, context)
            76 -> pxToDp(R.dimen.x_dp_76, context)
            77 -> pxToDp(R.dimen.x_dp_77, context)
            78 -> pxToDp(R.dimen.x_dp_78, context)
            79 -> pxToDp(R.dimen.x_dp_79, context)
            80 -> pxToDp(R.dimen.x_dp_80, context)
            81 -> pxToDp(R.dimen.x_dp_81, context)
            82 -> pxToDp(R.dimen.x_dp_82, context)
            83 -> pxToDp(R.dimen.x_dp_83, context)
            84 -> pxToDp(R.dimen.x_dp_84, context)
            85 -> pxToDp(R.dimen.x_dp_85, context)
            86 -> pxToDp(R.dimen.x_dp_86, context)
            87 -> pxToDp(R.dimen.x_dp_87, context)
            88 -> pxToDp(R.dimen.x_dp_88, context)
            89 -> pxToDp(R.dimen.x_dp_89, context)
            90 -> pxToDp(R.dimen.x_dp_90, context)
            91 -> pxToDp(R.dimen.x_dp_91, context)
            92 -> pxToDp(R.dimen.x_dp_92, context)
            93 -> pxToDp(R.dimen.x_dp_93, context)
            94 -> pxToDp(R.dimen.x_dp_94, context)
            95 -> pxToDp(R.dimen.x_dp_95, context)
            96 -> pxToDp(R.dimen.x_dp_96, context)
            97 -> pxToDp(R.dimen.x_dp_97, context)
            98 -> pxToDp(R.dimen.x_dp_98, context)
            99 -> pxToDp(R.dimen.x_dp_99, context)
            100 -> pxToDp(R.dimen.x_dp_100, context)
            101 -> pxToDp(R.dimen.x_dp_101, context)
            102 -> pxToDp(R.dimen.x_dp_102, context)
            103 -> pxToDp(R.dimen.x_dp_103, context)
            104 -> pxToDp(R.dimen.x_dp_104, context)
            105 -> pxToDp(R.dimen.x_dp_105, context)
            106 -> pxToDp(R.dimen.x_dp_106, context)
            107 -> pxToDp(R.dimen.x_dp_107, context)
            108 -> pxToDp(R.dimen.x_dp_108, context)
            109 -> pxToDp(R.dimen.x_dp_109, context)
            110 -> pxToDp(R.dimen.x_dp_110, context)
            111 -> pxToDp(R.dimen.x_dp_111, context)
            112 -> pxToDp(R.dimen.x_dp_112, context)
            113 -> pxToDp(R.dimen.x_dp_113, context)
            114 -> pxToDp(R.dimen.x_dp_114, context)
            115 -> pxToDp(R.dimen.x_dp_115, context)
            116 -> pxToDp(R.dimen.x_dp_116, context)
            117 -> pxToDp(R.dimen.x_dp_117, context)
            118 -> pxToDp(R.dimen.x_dp_118, context)
            119 -> pxToDp(R.dimen.x_dp_119, context)
            120 -> pxToDp(R.dimen.x_dp_120, context)
            121 -> pxToDp(R.dimen.x_dp_121, context)
            122 -> pxToDp(R.dimen.x_dp_122, context)
            123 -> pxToDp(R.dimen.x_dp_123, context)
            124 -> pxToDp(R.dimen.x_dp_124, context)
            125 -> pxToDp(R.dimen.x_dp_125, context)
            126 -> pxToDp(R.dimen.x_dp_126, context)
            127 -> pxToDp(R.dimen.x_dp_127, context)
            128 -> pxToDp(R.dimen.x_dp_128, context)
            129 -> pxToDp(R.dimen.x_dp_129, context)
            130 -> pxToDp(R.dimen.x_dp_130, context)
            131 -> pxToDp(R.dimen.x_dp_131, context)
            132 -> pxToDp(R.dimen.x_dp_132, context)
            133 -> pxToDp(R.dimen.x_dp_133, context)
            134 -> pxToDp(R.dimen.x_dp_134, context)
            135 -> pxToDp(R.dimen.x_dp_135, context)
            136 -> pxToDp(R.dimen.x_dp_136, context)
            137 -> pxToDp(R.dimen.x_dp_137, context)
            138 -> pxToDp(R.dimen.x_dp_138, context)
            139 -> pxToDp(R.dimen.x_dp_139, context)
            140 -> pxToDp(R.dimen.x_dp_140, context)
            141 -> pxToDp(R.dimen.x_dp_141, context)
            142 -> pxToDp(R.dimen.x_dp_142, context)
            143 -> pxToDp(R.dimen.x_dp_143, context)
            144 -> pxToDp(R.dimen.x_dp_144, context)
            145 -> pxToDp(R.dimen.x_dp_145, context)
            146 -> pxToDp(R.dimen.x_dp_146, context)
            147 -> pxToDp(R.dimen.x_dp_147, context)
            148 -> pxToDp(R.dimen.x_dp_148, context)
            149 -> pxToDp(R.dimen.x_dp_149, context)
            150 -> pxToDp(R.dimen.x_dp_150, context)
            151 -> pxToDp(R.dimen.x_dp_151, context)
            152 -> pxToDp(R.dimen.x_dp_152, context)
            153 -> pxToDp(R.dimen.x_dp_153, context)
            154 -> pxToDp(R.dimen.x_dp_154, context)
            155 -> pxToDp(R.dimen.x_dp_155, context)
            156 -> pxToDp(R.dimen.x_dp_156, context)
            157 -> pxToDp(R.dimen.x_dp_157, context)
            158 -> pxToDp(R.dimen.x_dp_158, context)
            159 -> pxToDp(R.dimen.x_dp_159, context)
            160 -> pxToDp(R.dimen.x_dp_160, context)
            161 -> pxToDp(R.dimen.x_dp_161, context)
            162 -> pxToDp(R.dimen.x_dp_162, context)
            163 -> pxToDp(R.dimen.x_dp_163, context)
            164 -> pxToDp(R.dimen.x_dp_164, context)
            165 -> pxToDp(R.dimen.x_dp_165, context)
            166 -> pxToDp(R.dimen.x_dp_166, context)
            167 -> pxToDp(R.dimen.x_dp_167, context)
            168 -> pxToDp(R.dimen.x_dp_168, context)
            169 -> pxToDp(R.dimen.x_dp_169, context)
            170 -> pxToDp(R.dimen.x_dp_170, context)
            171 -> pxToDp(R.dimen.x_dp_171, context)
            172 -> pxToDp(R.dimen.x_dp_172, context)
            173 -> pxToDp(R.dimen.x_dp_173, context)
            174 -> pxToDp(R.dimen.x_dp_174, context)
            175 -> pxToDp(R.dimen.x_dp_175, context)
            176 -> pxToDp(R.dimen.x_dp_176, context)
            177 -> pxToDp(R.dimen.x_dp_177, context)
            178 -> pxToDp(R.dimen.x_dp_178, context)
            179 -> pxToDp(R.dimen.x_dp_179, context)
            180 -> pxToDp(R.dimen.x_dp_180, context)
            181 -> pxToDp(R.dimen.x_dp_181, context)
            182 -> pxToDp(R.dimen.x_dp_182, context)
            183 -> pxToDp(R.dimen.x_dp_183, context)
            184 -> pxToDp(R.dimen.x_dp_184, context)
            185 -> pxToDp(R.dimen.x_dp_185, context)
            186 -> pxToDp(R.dimen.x_dp_186, context)
            187 -> pxToDp(R.dimen.x_dp_187, context)
            188 -> pxToDp(R.dimen.x_dp_188, context)
            189 -> pxToDp(R.dimen.x_dp_189, context)
            190 -> pxToDp(R.dimen.x_dp_190, context)
            191 -> pxToDp(R.dimen.x_dp_191, context)
            192 -> pxToDp(R.dimen.x_dp_192, context)
            193 -> pxToDp(R.dimen.x_dp_193, context)
            194 -> pxToDp(R.dimen.x_dp_194, context)
            195 -> pxToDp(R.dimen.x_dp_195, context)
            196 -> pxToDp(R.dimen.x_dp_196, context)
            197 -> pxToDp(R.dimen.x_dp_197, context)
            198 -> pxToDp(R.dimen.x_dp_198, context)
            199 -> pxToDp(R.dimen.x_dp_199, context)
            200 -> pxToDp(R.dimen.x_dp_200, context)
            201 -> pxToDp(R.dimen.x_dp_201, context)
            202 -> pxToDp(R.dimen.x_dp_202, context)
            203 -> pxToDp(R.dimen.x_dp_203, context)
            204 -> pxToDp(R.dimen.x_dp_204, context)
            205 -> pxToDp(R.dimen.x_dp_205, context)
            206 -> pxToDp(R.dimen.x_dp_206, context)
            207 -> pxToDp(R.dimen.x_dp_207, context)
            208 -> pxToDp(R.dimen.x_dp_208, context)
            209 -> pxToDp(R.dimen.x_dp_209, context)
            210 -> pxToDp(R.dimen.x_dp_210, context)
            211 -> pxToDp(R.dimen.x_dp_211, context)
            212 -> pxToDp(R.dimen.x_dp_212, context)
            213 -> pxToDp(R.dimen.x_dp_213, context)
            214 -> pxToDp(R.dimen.x_dp_214, context)
            215 -> pxToDp(R.dimen.x_dp_215, context)
            216 -> pxToDp(R.dimen.x_dp_216, context)
            217 -> pxToDp(R.dimen.x_dp_217, context)
            218 -> pxToDp(R.dimen.x_dp_218, context)
            219 -> pxToDp(R.dimen.x_dp_219, context)
            220 -> pxToDp(R.dimen.x_dp_220, context)
            221 -> pxToDp(R.dimen.x_dp_221, context)
            222 -> pxToDp(R.dimen.x_dp_222, context)
            223 -> pxToDp(R.dimen.x_dp_223, context)
            224 -> pxToDp(R.dimen.x_dp_224, context)
            225 -> pxToDp(R.dimen.x_dp_225, context)
            226 -> pxToDp(R.dimen.x_dp_226, context)
            227 -> pxToDp(R.dimen.x_dp_227, context)
            228 -> pxToDp(R.dimen.x_dp_228, context)
            229 -> pxToDp(R.dimen.x_dp_229, context)
            230 -> pxToDp(R.dimen.x_dp_230, context)
            231 -> pxToDp(R.dimen.x_dp_231, context)
            232 -> pxToDp(R.dimen.x_dp_232, context)
            233 -> pxToDp(R.dimen.x_dp_233, context)
            234 -> pxToDp(R.dimen.x_dp_234, context)
            235 -> pxToDp(R.dimen.x_dp_235, context)
            236 -> pxToDp(R.dimen.x_dp_236, context)
            237 -> pxToDp(R.dimen.x_dp_237, context)
            238 -> pxToDp(R.dimen.x_dp_238, context)
            239 -> pxToDp(R.dimen.x_dp_239, context)
            240 -> pxToDp(R.dimen.x_dp_240, context)
            241 -> pxToDp(R.dimen.x_dp_241, context)
            242 -> pxToDp(R.dimen.x_dp_242, context)
            243 -> pxToDp(R.dimen.x_dp_243, context)
            244 -> pxToDp(R.dimen.x_dp_244, context)
            245 -> pxToDp(R.dimen.x_dp_245, context)
            246 -> pxToDp(R.dimen.x_dp_246, context)
            247 -> pxToDp(R.dimen.x_dp_247, context)
            248 -> pxToDp(R.dimen.x_dp_248, context)
            249 -> pxToDp(R.dimen.x_dp_249, context)
            250 -> pxToDp(R.dimen.x_dp_250, context)
            251 -> pxToDp(R.dimen.x_dp_251, context)
            252 -> pxToDp(R.dimen.x_dp_252, context)
            253 -> pxToDp(R.dimen.x_dp_253, context)
            254 -> pxToDp(R.dimen.x_dp_254, context)
            255 -> pxToDp(R.dimen.x_dp_255, context)
            256 -> pxToDp(R.dimen.x_dp_256, context)
            257 -> pxToDp(R.dimen.x_dp_257, context)
            258 -> pxToDp(R.dimen.x_dp_258, context)
            259 -> pxToDp(R.dimen.x_dp_259, context)
            260 -> pxToDp(R.dimen.x_dp_260, context)
            261 -> pxToDp(R.dimen.x_dp_261, context)
            262 -> pxToDp(R.dimen.x_dp_262, context)
            263 -> pxToDp(R.dimen.x_dp_263, context)
            264 -> pxToDp(R.dimen.x_dp_264, context)
            265 -> pxToDp(R.dimen.x_dp_265, context)
            266 -> pxToDp(R.dimen.x_dp_266, context)
            267 -> pxToDp(R.dimen.x_dp_267, context)
            268 -> pxToDp(R.dimen.x_dp_268, context)
            269 -> pxToDp(R.dimen.x_dp_269, context)
            270 -> pxToDp(R.dimen.x_dp_270, context)
            271 -> pxToDp(R.dimen.x_dp_271, context)
            272 -> pxToDp(R.dimen.x_dp_272, context)
            273 -> pxToDp(R.dimen.x_dp_273, context)
            274 -> pxToDp(R.dimen.x_dp_274, context)
            275 -> pxToDp(R.dimen.x_dp_275, context)
            276 -> pxToDp(R.dimen.x_dp_276, context)
            277 -> pxToDp(R.dimen.x_dp_277, context)
            278 -> pxToDp(R.dimen.x_dp_278, context)
            279 -> pxToDp(R.dimen.x_dp_279, context)
            280 -> pxToDp(R.dimen.x_dp_280, context)
            281 -> pxToDp(R.dimen.x_dp_281, context)
            282 -> pxToDp(R.dimen.x_dp_282, context)
            283 -> pxToDp(R.dimen.x_dp_283, context)
            284 -> pxToDp(R.dimen.x_dp_284, context)
            285 -> pxToDp(R.dimen.x_dp_285, context)
            286 -> pxToDp(R.dimen.x_dp_286, context)
            287 -> pxToDp(R.dimen.x_dp_287, context)
            288 -> pxToDp(R.dimen.x_dp_288, context)
            289 -> pxToDp(R.dimen.x_dp_289, context)
            290 -> pxToDp(R.dimen.x_dp_290, context)
            291 -> pxToDp(R.dimen.x_dp_291, context)
            292 -> pxToDp(R.dimen.x_dp_292, context)
            293 -> pxToDp(R.dimen.x_dp_293, context)
            294 -> pxToDp(R.dimen.x_dp_294, context)
            295 -> pxToDp(R.dimen.x_dp_295, context)
            296 -> pxToDp(R.dimen.x_dp_296, context)
            297 -> pxToDp(R.dimen.x_dp_297, context)
            298 -> pxToDp(R.dimen.x_dp_298, context)
            299 -> pxToDp(R.dimen.x_dp_299, context)
            300 -> pxToDp(R.dimen.x_dp_300, context)
            301 -> pxToDp(R.dimen.x_dp_301, context)
            302 -> pxToDp(R.dimen.x_dp_302, context)
            303 -> pxToDp(R.dimen.x_dp_303, context)
            304 -> pxToDp(R.dimen.x_dp_304, context)
            305 -> pxToDp(R.dimen.x_dp_305, context)
            306 -> pxToDp(R.dimen.x_dp_306, context)
            307 -> pxToDp(R.dimen.x_dp_307, context)
            308 -> pxToDp(R.dimen.x_dp_308, context)
            309 -> pxToDp(R.dimen.x_dp_309, context)
            310 -> pxToDp(R.dimen.x_dp_310, context)
            311 -> pxToDp(R.dimen.x_dp_311, context)
            312 -> pxToDp(R.dimen.x_dp_312, context)
            313 -> pxToDp(R.dimen.x_dp_313, context)
            314 -> pxToDp(R.dimen.x_dp_314, context)
            315 -> pxToDp(R.dimen.x_dp_315, context)
            316 -> pxToDp(R.dimen.x_dp_316, context)
            317 -> pxToDp(R.dimen.x_dp_317, context)
            318 -> pxToDp(R.dimen.x_dp_318, context)
            319 -> pxToDp(R.dimen.x_dp_319, context)
            320 -> pxToDp(R.dimen.x_dp_320, context)
            321 -> pxToDp(R.dimen.x_dp_321, context)
            322 -> pxToDp(R.dimen.x_dp_322, context)
            323 -> pxToDp(R.dimen.x_dp_323, context)
            324 -> pxToDp(R.dimen.x_dp_324, context)
            325 -> pxToDp(R.dimen.x_dp_325, context)
            326 -> pxToDp(R.dimen.x_dp_326, context)
            327 -> pxToDp(R.dimen.x_dp_327, context)
            328 -> pxToDp(R.dimen.x_dp_328, context)
            329 -> pxToDp(R.dimen.x_dp_329, context)
            330 -> pxToDp(R.dimen.x_dp_330, context)
            331 -> pxToDp(R.dimen.x_dp_331, context)
            332 -> pxToDp(R.dimen.x_dp_332, context)
            333 -> pxToDp(R.dimen.x_dp_333, context)
            334 -> pxToDp(R.dimen.x_dp_334, context)
            335 -> pxToDp(R.dimen.x_dp_335, context)
            336 -> pxToDp(R.dimen.x_dp_336, context)
            337 -> pxToDp(R.dimen.x_dp_337, context)
            338 -> pxToDp(R.dimen.x_dp_338, context)
            339 -> pxToDp(R.dimen.x_dp_339, context)
            340 -> pxToDp(R.dimen.x_dp_340, context)
            341 -> pxToDp(R.dimen.x_dp_341, context)
            342 -> pxToDp(R.dimen.x_dp_342, context)
            343 -> pxToDp(R.dimen.x_dp_343, context)
            344 -> pxToDp(R.dimen.x_dp_344, context)
            345 -> pxToDp(R.dimen.x_dp_345, context)
            346 -> pxToDp(R.dimen.x_dp_346, context)
            347 -> pxToDp(R.dimen.x_dp_347, context)
            348 -> pxToDp(R.dimen.x_dp_348, context)
            349 -> pxToDp(R.dimen.x_dp_349, context)
            350 -> pxToDp(R.dimen.x_dp_350, context)
            351 -> pxToDp(R.dimen.x_dp_351, context)
            352 -> pxToDp(R.dimen.x_dp_352, context)
            353 -> pxToDp(R.dimen.x_dp_353, context)
            354 -> pxToDp(R.dimen.x_dp_354, context)
            355 -> pxToDp(R.dimen.x_dp_355, context)
            356 -> pxToDp(R.dimen.x_dp_356, context)
            357 -> pxToDp(R.dimen.x_dp_357, context)
            358 -> pxToDp(R.dimen.x_dp_358, context)
            359 -> pxToDp(R.dimen.x_dp_359, context)
            360 -> pxToDp(R.dimen.x_dp_360, context)
            361 -> pxToDp(R.dimen.x_dp_361, context)
            362 -> pxToDp(R.dimen.x_dp_362, context)
            363 -> pxToDp(R.dimen.x_dp_363, context)
            364 -> pxToDp(R.dimen.x_dp_364, context)
            365 -> pxToDp(R.dimen.x_dp_365, context)
            366 -> pxToDp(R.dimen.x_dp_366, context)
            367 -> pxToDp(R.dimen.x_dp_367, context)
            368 -> pxToDp(R.dimen.x_dp_368, context)
            369 -> pxToDp(R.dimen.x_dp_369, context)
            370 -> pxToDp(R.dimen.x_dp_370, context)
            371 -> pxToDp(R.dimen.x_dp_371, context)
            372 -> pxToDp(R.dimen.x_dp_372, context)
            373 -> pxToDp(R.dimen.x_dp_373, context)
            374 -> pxToDp(R.dimen.x_dp_374, context)
            375 -> pxToDp(R.dimen.x_dp_375, context)
            376 -> pxToDp(R.dimen.x_dp_376, context)
            377 -> pxToDp(R.dimen.x_dp_377, context)
            378 -> pxToDp(R.dimen.x_dp_378, context)
            379 -> pxToDp(R.dimen.x_dp_379, context)
            380 -> pxToDp(R.dimen.x_dp_380, context)
            381 -> pxToDp(R.dimen.x_dp_381, context)
            382 -> pxToDp(R.dimen.x_dp_382, context)
            383 -> pxToDp(R.dimen.x_dp_383, context)
            384 -> pxToDp(R.dimen.x_dp_384, context)
            385 -> pxToDp(R.dimen.x_dp_385, context)
            386 -> pxToDp(R.dimen.x_dp_386, context)
            387 -> pxToDp(R.dimen.x_dp_387, context)
            388 -> pxToDp(R.dimen.x_dp_388, context)
            389 -> pxToDp(R.dimen.x_dp_389, context)
            390 -> pxToDp(R.dimen.x_dp_390, context)
            391 -> pxToDp(R.dimen.x_dp_391, context)
            392 -> pxToDp(R.dimen.x_dp_392, context)
            393 -> pxToDp(R.dimen.x_dp_393, context)
            394 -> pxToDp(R.dimen.x_dp_394, context)
            395 -> pxToDp(R.dimen.x_dp_395, context)
            396 -> pxToDp(R.dimen.x_dp_396, context)
            397 -> pxToDp(R.dimen.x_dp_397, context)
            398 -> pxToDp(R.dimen.x_dp_398, context)
            399 -> pxToDp(R.dimen.x_dp_399, context)
            400 -> pxToDp(R.dimen.x_dp_400, context)
            401 -> pxToDp(R.dimen.x_dp_401, context)
            402 -> pxToDp(R.dimen.x_dp_402, context)
            403 -> pxToDp(R.dimen.x_dp_403, context)
            404 -> pxToDp(R.dimen.x_dp_404, context)
            405 -> pxToDp(R.dimen.x_dp_405, context)
            406 -> pxToDp(R.dimen.x_dp_406, context)
            407 -> pxToDp(R.dimen.x_dp_407, context)
            408 -> pxToDp(R.dimen.x_dp_408, context)
            409 -> pxToDp(R.dimen.x_dp_409, context)
            410 -> pxToDp(R.dimen.x_dp_410, context)
            411 -> pxToDp(R.dimen.x_dp_411, context)
            412 -> pxToDp(R.dimen.x_dp_412, context)
            413 -> pxToDp(R.dimen.x_dp_413, context)
            414 -> pxToDp(R.dimen.x_dp_414, context)
            415 -> pxToDp(R.dimen.x_dp_415, context)
            416 -> pxToDp(R.dimen.x_dp_416, context)
            417 -> pxToDp(R.dimen.x_dp_417, context)
            418 -> pxToDp(R.dimen.x_dp_418, context)
            419 -> pxToDp(R.dimen.x_dp_419, context)
            420 -> pxToDp(R.dimen.x_dp_420, context)
            421 -> pxToDp(R.dimen.x_dp_421, context)
            422 -> pxToDp(R.dimen.x_dp_422, context)
            423 -> pxToDp(R.dimen.x_dp_423, context)
            424 -> pxToDp(R.dimen.x_dp_424, context)
            425 -> pxToDp(R.dimen.x_dp_425, context)
            426 -> pxToDp(R.dimen.x_dp_426, context)
            427 -> pxToDp(R.dimen.x_dp_427, context)
            428 -> pxToDp(R.dimen.x_dp_428, context)
            429 -> pxToDp(R.dimen.x_dp_429, context)
            430 -> pxToDp(R.dimen.x_dp_430, context)
            431 -> pxToDp(R.dimen.x_dp_431, context)
            432 -> pxToDp(R.dimen.x_dp_432, context)
            433 -> pxToDp(R.dimen.x_dp_433, context)
            434 -> pxToDp(R.dimen.x_dp_434, context)
            435 -> pxToDp(R.dimen.x_dp_435, context)
            436 -> pxToDp(R.dimen.x_dp_436, context)
            437 -> pxToDp(R.dimen.x_dp_437, context)
            438 -> pxToDp(R.dimen.x_dp_438, context)
            439 -> pxToDp(R.dimen.x_dp_439, context)
            440 -> pxToDp(R.dimen.x_dp_440, context)
            441 -> pxToDp(R.dimen.x_dp_441, context)
            442 -> pxToDp(R.dimen.x_dp_442, context)
            443 -> pxToDp(R.dimen.x_dp_443, context)
            444 -> pxToDp(R.dimen.x_dp_444, context)
            445 -> pxToDp(R.dimen.x_dp_445, context)
            446 -> pxToDp(R.dimen.x_dp_446, context)
            447 -> pxToDp(R.dimen.x_dp_447, context)
            448 -> pxToDp(R.dimen.x_dp_448, context)
            449 -> pxToDp(R.dimen.x_dp_449, context)
            450 -> pxToDp(R.dimen.x_dp_450, context)
            451 -> pxToDp(R.dimen.x_dp_451, context)
            452 -> pxToDp(R.dimen.x_dp_452, context)
            453 -> pxToDp(R.dimen.x_dp_453, context)
            454 -> pxToDp(R.dimen.x_dp_454, context)
            455 -> pxToDp(R.dimen.x_dp_455, context)
            456 -> pxToDp(R.dimen.x_dp_456, context)
            457 -> pxToDp(R.dimen.x_dp_457, context)
            458 -> pxToDp(R.dimen.x_dp_458, context)
            459 -> pxToDp(R.dimen.x_dp_459, context)
            460 -> pxToDp(R.dimen.x_dp_460, context)
            461 -> pxToDp(R.dimen.x_dp_461, context)
            462 -> pxToDp(R.dimen.x_dp_462, context)
            463 -> pxToDp(R.dimen.x_dp_463, context)
            464 -> pxToDp(R.dimen.x_dp_464, context)
            465 -> pxToDp(R.dimen.x_dp_465, context)
            466 -> pxToDp(R.dimen.x_dp_466, context)
            467 -> pxToDp(R.dimen.x_dp_467, context)
            468 -> pxToDp(R.dimen.x_dp_468, context)
            469 -> pxToDp(R.dimen.x_dp_469, context)
            470 -> pxToDp(R.dimen.x_dp_470, context)
            471 -> pxToDp(R.dimen.x_dp_471, context)
            472 -> pxToDp(R.dimen.x_dp_472, context)
            473 -> pxToDp(R.dimen.x_dp_473, context)
            474 -> pxToDp(R.dimen.x_dp_474, context)
            475 -> pxToDp(R.dimen.x_dp_475, context)
            476 -> pxToDp(R.dimen.x_dp_476, context)
            477 -> pxToDp(R.dimen.x_dp_477, context)
            478 -> pxToDp(R.dimen.x_dp_478, context)
            479 -> pxToDp(R.dimen.x_dp_479, context)
            480 -> pxToDp(R.dimen.x_dp_480, context)
            481 -> pxToDp(R.dimen.x_dp_481, context)
            482 -> pxToDp(R.dimen.x_dp_482, context)
            483 -> pxToDp(R.dimen.x_dp_483, context)
            484 -> pxToDp(R.dimen.x_dp_484, context)
            485 -> pxToDp(R.dimen.x_dp_485, context)
            486 -> pxToDp(R.dimen.x_dp_486, context)
            487 -> pxToDp(R.dimen.x_dp_487, context)
            488 -> pxToDp(R.dimen.x_dp_488, context)
            489 -> pxToDp(R.dimen.x_dp_489, context)
            490 -> pxToDp(R.dimen.x_dp_490, context)
            491 -> pxToDp(R.dimen.x_dp_491, context)
            492 -> pxToDp(R.dimen.x_dp_492, context)
            493 -> pxToDp(R.dimen.x_dp_493, context)
            494 -> pxToDp(R.dimen.x_dp_494, context)
            495 -> pxToDp(R.dimen.x_dp_495, context)
            496 -> pxToDp(R.dimen.x_dp_496, context)
            497 -> pxToDp(R.dimen.x_dp_497, context)
            498 -> pxToDp(R.dimen.x_dp_498, context)
            499 -> pxToDp(R.dimen.x_dp_499, context)
            // 500 is the last mapped index. Anything above it, and any negative index, reaches the
            // else branch below and throws RuntimeException rather than IllegalArgumentException.
            // Callers that catch only IllegalArgumentException, as they might for checkLineRange,
            // will not intercept it.
            500 -> pxToDp(R.dimen.x_dp_500, context)
            else -> throw RuntimeException("xDp was not define")
        }
    }

    /**
     * Retrieves a "packed" dimension from a specified dimension index. The packed value is a `Long` combining the
     * unit type `1L shl 32` with the dimension value in density-independent pixels (dp).
     *
     * @param dimensionIndex The index representing the dimension to retrieve, resolved by [getDimensionForIndex].
     *
     * @return A `Long` value that packs the unit type and the dimension value in dp.
     *
     * @throws RuntimeException if the dimension index is not defined or invalid.
     */
    @JvmStatic
    @Composable
    fun getPackedDimension(dimensionIndex: Int): Long {
        // The Context is read in composition here for the same reason as in
        // getDimensionInComposition: the lookup below is a plain function.
        val context = LocalContext.current
        // An out-of-range index throws at this point, before any packing. The caller therefore
        // gets either a fully packed value or the exception, never a partly built Long. Index 0
        // gives 0f here without reading resources.
        val floatDimension = getDimensionForIndex(dimensionIndex, context)
        // The first argument is 1 shifted left by 32 bits, which is 4294967296, with all of its
        // low 32 bits zero. It is passed unchanged, together with the dp float, to
        // TextUnitPacking.pack, and the resulting Long is returned as is. Because the Long is
        // computed again on every composition, equal indices under the same Context give equal
        // packed values.
        return TextUnitPacking.pack(0x1L shl 32, floatDimension)
    }

    /**
     * Supplier.get is answered by delegating to zzna.zzal and returning its result unchanged. The
     * return type is Any?, so a null result passes through to the caller. Because DimensionUtils
     * is an object, this single instance serves every caller that uses it as a Supplier.
     */
    override fun get(): Any? {
        // No argument or state of this object is passed along, so what get returns depends only on
        // zzal.
        return zzna.zzal()
    }
}
