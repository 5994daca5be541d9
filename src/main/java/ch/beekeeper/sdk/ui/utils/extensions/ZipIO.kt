/*
 * Pairs a zip entry with an output file.
 */
package ch.beekeeper.sdk.ui.utils.extensions

import java.io.File
import java.util.zip.ZipEntry

private data class ZipIO(
    val entry: ZipEntry,
    val output: File
)
