/*
 * Defines singleton function objects and wraps each one in an a_2 value stored as a property. Each
 * object either calls w() or makes one fixed call whose string is "Debug", "试试手气" or "点击清除" (one
 * object passes d_2.a() instead). Two-argument objects take (k_2, Int), and three-argument ones
 * take (H0_2, k_2, Int). Every invoke first tests the Int against a bit mask, and asks r() only
 * when that test passes. A true result sends control to w(), and nothing else runs. The properties
 * are built once, in declaration order, when ButtonLambdas is first accessed.
 */
package app.addfriend

import C.H0_2
import M.G3_2
import M.n1_2
import N.d_2
import Q.k_2
import Y.a_2
import kotlin.jvm.internal.Lambda

// 各按钮的组合内容：changed 标志表明可跳过且组合器正在跳过时，直接跳到组尾
internal object ButtonLambdas {
    /**
     * Arity 2 is passed to Lambda so that it matches the (k_2, Int) -> Unit type this object also
     * implements. As an object, it has exactly one shared instance.
     */
    object SurfaceContentComposable : Lambda<Unit>(2), (k_2, Int) -> Unit {
        override fun invoke(p1: k_2, p2: Int) {
            // 0xb keeps bits 0, 1 and 3, so the test holds only when bit 1 is set and bits 0 and 3
            // are clear. For example, p2 = 2 or 6 gives 2 and goes on to r(), while 3 gives 3 and
            // 10 gives 10, and both go straight to the call below. Because && short-circuits, r()
            // is never invoked when the mask test fails.
            if ((p2 and 0xb) == 2 && p1.r()) {
                // When both checks pass, this is the only work done, and n1_2.b is not called on
                // this path.
                p1.w()
            } else {
                // d_2.a() is evaluated each time this branch runs, and its result goes to n1_2.b
                // together with p1 and the fixed literals 48 and 12.
                n1_2.b(d_2.a(), null, null, 0L, p1, 48, 12)
            }
        }

    }
    /**
     * Has the same two-argument shape and mask test as SurfaceContentComposable; only the work in
     * the else branch differs.
     */
    object DebugTextComposable : Lambda<Unit>(2), (k_2, Int) -> Unit {
        override fun invoke(p1: k_2, p2: Int) {
            if ((p2 and 0xb) == 2 && p1.r()) {
                p1.w()
            } else {
                // "Debug" is the first argument, and p1 follows the run of nulls, zeros and false.
                // The three trailing integers are fixed, so p2 affects only which branch is taken.
                G3_2.b(
                    "Debug", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p1, 6, 0, 131070,
                )
            }
        }
    }

    /**
     * Arity 3 matches the three-parameter invoke. The H0_2 value arrives first, ahead of the k_2
     * and the Int, and callers must supply them in that order.
     */
    object LuckTextButtonContent1 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            // 0x51 keeps bits 0, 4 and 6, so the result is 16 only when bit 4 is set and bits 0
            // and 6 are clear. For example, p3 = 16 or 48 passes on to r(), while 17 gives 17 and
            // 80 gives 80, and both go to G3_2.b. Here r() and w() are called on p2, the second
            // parameter.
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                // The literal "试试手气" comes first and p2 follows the fixed defaults. Apart from the
                // string, the arguments match the call in DebugTextComposable, including the
                // closing 6, 0 and 131070.
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    /**
     * The body is the same as in LuckTextButtonContent1, including the string. A label change in
     * one object is therefore not seen in the others, and each of the twenty numbered objects has
     * to be edited on its own.
     */
    object LuckTextButtonContent2 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent3 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent4 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent5 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent6 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent7 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent8 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent9 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }
    }

    object LuckTextButtonContent10 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent11 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent12 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent13 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent14 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent15 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent16 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent17 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent18 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    object LuckTextButtonContent19 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    /**
     * This is the last of the twenty numbered objects; its wrapper is luckButtonContent20 near the
     * end of ButtonLambdas.
     */
    object LuckTextButtonContent20 : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                G3_2.b(
                    "试试手气", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    /**
     * Has the same three-parameter shape and 0x51 test as the numbered objects; only the string
     * handed to G3_2.b differs.
     */
    object ClearTextButtonContent : Lambda<Unit>(3),
        (H0_2, k_2, Int) -> Unit {

        override fun invoke(
            p1: H0_2,
            p2: k_2,
            p3: Int,
        ) {
            if ((p3 and 0x51) == 16 && p2.r()) {
                p2.w()
            } else {
                // "点击清除" replaces the shared label, and the remaining arguments are the same as in
                // the other three-parameter objects.
                G3_2.b(
                    "点击清除", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, p2, 6, 0, 131070,
                )
            }
        }

    }

    /**
     * Each property passes an integer, false and one of the singleton objects to a_2, and every
     * integer below differs from all the others. Referencing SurfaceContentComposable here also
     * initialises that nested object, if it has not been initialised already.
     */
    val surfaceContent = a_2(1874991650, false, SurfaceContentComposable)

    val debugTextContent = a_2(-1310317485, false, DebugTextComposable)


    /**
     * The numbered properties map one to one onto the numbered objects: luckButtonContentN wraps
     * LuckTextButtonContentN.
     */
    val luckButtonContent1 = a_2(-1385504676, false, LuckTextButtonContent1)

    val luckButtonContent2 = a_2(-2095543611, false, LuckTextButtonContent2)

    val luckButtonContent3 = a_2(-381879933, false, LuckTextButtonContent3)

    val luckButtonContent4 = a_2(-1672531742, false, LuckTextButtonContent4)

    val luckButtonContent5 = a_2(1331783745, false, LuckTextButtonContent5)

    val luckButtonContent6 = a_2(41131936, false, LuckTextButtonContent6)

    val luckButtonContent7 = a_2(-1249519873, false, LuckTextButtonContent7)

    val luckButtonContent8 = a_2(1754795614, false, LuckTextButtonContent8)

    val luckButtonContent9 = a_2(464143805, false, LuckTextButtonContent9)

    val luckButtonContent10 = a_2(-2017008061, false, LuckTextButtonContent10)

    val luckButtonContent11 = a_2(987307426, false, LuckTextButtonContent11)

    val luckButtonContent12 = a_2(-303344383, false, LuckTextButtonContent12)

    val luckButtonContent13 = a_2(-1599558285, false, LuckTextButtonContent13)

    val luckButtonContent14 = a_2(1197465116, false, LuckTextButtonContent14)

    val luckButtonContent15 = a_2(168190267, false, LuckTextButtonContent15)

    val luckButtonContent16 = a_2(-861084582, false, LuckTextButtonContent16)

    val luckButtonContent17 = a_2(-1890359431, false, LuckTextButtonContent17)

    val luckButtonContent18 = a_2(1375333016, false, LuckTextButtonContent18)

    val luckButtonContent19 = a_2(346058167, false, LuckTextButtonContent19)

    val luckButtonContent20 = a_2(-683216682, false, LuckTextButtonContent20)

    /**
     * clearButtonContent is the only property that wraps ClearTextButtonContent. Like the others
     * it is a val, so every read returns the same wrapper instance.
     */
    val clearButtonContent = a_2(-1712491531, false, ClearTextButtonContent)

}
