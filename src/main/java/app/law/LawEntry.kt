package app.law

/** A paragraph in a law's index: [id] is its line in the law text, [subtitle] its "§ n" mark. */
data class LawEntry(val id: Int, val subtitle: String?, val title: String?)
