package ui.theme

import I.f_2

import M.C2_2

object BorderStrokes {

    /**
     * Built once and shared by every ButtonDefaults.Surface call.
     */
    val borderStroke = C2_2(f_2.a(4f), f_2.a(4f), f_2.a(0f))
}
