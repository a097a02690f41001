/*
 * Reads a law text asset as a list of prefixed lines and turns it into paragraph entries, keeping
 * both results in memory per resource code. loadLines reads the asset once through readLines,
 * parseEntries builds entries from those cached lines, and loadEntries caches that parse, so later
 * calls for the same code reuse the first result. findReferenceIndex searches a line list, such as
 * the one loadLines returns, for a reference's paragraph, section and letter lines.
 */
package app.law

import cz.calbetix.test.R
import android.content.res.AssetManager
import cz.calbetix.test.app.App
import cz.calbetix.test.model.json.ResourceJson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.HashMap

object LawLoader {
    // Both caches are keyed by the resource code.
    private val rawCache: MutableMap<String?, List<String>> = HashMap()
    /**
     * HashMap accepts a null key, so every definition with a null code shares one slot in each
     * cache.
     */
    private val entryCache: MutableMap<String?, List<LawEntry>> = HashMap()

    /**
     * Parses at most once per code; the !! below holds because the slot is filled just before when
     * it was empty.
     */
    fun loadEntries(assets: AssetManager, definition: ResourceJson): List<LawEntry> {
        if (LawLoader.entryCache[definition.code] == null) {
            LawLoader.entryCache[definition.code] =
                LawLoader.parseEntries(assets, definition)
        }
        return LawLoader.entryCache[definition.code]!!
    }

    // Index of the paragraph line, moved on to the matching section and letter line when the reference names them.
    fun findReferenceIndex(items: List<String>, reference: LawReference): Int? {
        var found = false
        var child = false
        var index: Int? = null
        for (i in 0..<items.size) {
            val entry = items[i]
            // Only an exact "P§ " line starts the match, and a null or empty type means no section
            // is sought, so letter matching begins right after the paragraph line.
            if (!found && entry == "P§ " + reference.getId()) {
                child = reference.getType() == null || "" == reference.getType()
                found = true
                index = i
                continue
            }
            // The next paragraph line ends the search, returning the paragraph index or the
            // matched section's index.
            if (found && entry.startsWith("P")) return index
            if (found && !child && (entry.startsWith("K(" + reference.getType() + ")") || entry.startsWith(
                    "T(" + reference.getType() + ")"
                ))
            ) {
                child = true
                index = i
                continue
            }
            // Example: id 5, type 2 and code a over "P§ 5", "K(2) x", "La) y" returns 2; without
            // the "La)" line it returns 1, and with no "P§ 5" line it returns null.
            if (child && entry.startsWith("L" + reference.getCode() + ")")) return i
        }
        return index
    }

    private fun parseEntries(
        assets: AssetManager,
        definition: ResourceJson
    ): List<LawEntry> {
        val items = loadLines(assets, definition)
        val entries: MutableList<LawEntry> = ArrayList<LawEntry>()
        var i = 0
        val size = items.size
        while (i < size) {
            // readLines stops at the first empty line, so each line has a first character to test;
            // only 'P' lines start an entry, and a directly following 'B' line supplies its body.
            if (items[i]!![0] == 'P') {
                if (i + 1 < size && items[i + 1]!![0] == 'B') {
                    entries.add(
                        LawEntry(
                            i,
                            items[i]!!.substring(1),
                            items[i + 1]!!.substring(1)
                        )
                    )
                } else {
                    entries.add(LawEntry(i, items[i]!!.substring(1), ""))
                }
            }
            ++i
        }

        return entries
    }

    fun loadLines(
        assets: AssetManager,
        definition: ResourceJson
    ): List<String> {
        if (LawLoader.rawCache[definition.code] == null) {
            LawLoader.rawCache[definition.code] =
                LawLoader.readLines(assets, definition)
        }
        return LawLoader.rawCache[definition.code]!!
    }

    private fun readLines(
        assets: AssetManager,
        definition: ResourceJson
    ): List<String> {
        try {
            val stream: InputStream = assets.open("law/" + definition.assetPath)
            val reader: BufferedReader = BufferedReader(InputStreamReader(stream))
            reader.use {
                val result: MutableList<String> = ArrayList<String>()
                var line: String? = reader.readLine()
                // Reading ends at end of file or at the first empty line, so nothing after an
                // empty line is loaded.
                while (line != null && line.length > 0) {
                    result.add(line)
                    line = reader.readLine()
                }
                return result
            }
        } catch (ex: IOException) {
            // On a read error the list holds one 'H' line with the app's error message, and
            // loadLines caches it like real content for that code.
            return listOf<String>("H" + App.instance.getString(R.string.lawLoadError))
        }
    }
}
