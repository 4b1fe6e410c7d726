package fendedor.ios.widget.topwidgets

import com.google.android.decode.AoeUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

/**
 * The packed-file decoder: its native library "aoecore" is not there, so the class
 * still loads, each native call fails inside its wrapper and nothing is decoded.
 */
class AoeUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun packedFileStaysUndecodedWithoutNativeLibrary() {
        assertNull(AoeUtils.transformBytes(byteArrayOf(1, 2, 3)))
        val packed = ByteArray(12_000) { (it % 251).toByte() }
        val input = folder.newFile("pack.aoe").apply { writeBytes(packed) }
        val output = AoeUtils.decodeFile(input.path, File(folder.root, "pack.out").path)
        // decodeFile hands back its output file; with no natives the bytes come through unchanged.
        assertArrayEquals(packed, output.readBytes())
        // A missing input is caught and printed: the output file is still handed back, never written.
        val missing = AoeUtils.decodeFile(File(folder.root, "none").path, File(folder.root, "none.out").path)
        assertNull(missing.takeIf { it.exists() })
    }
}
