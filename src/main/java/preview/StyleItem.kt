package preview

/** The size tab a style preview shows. */
enum class StyleItem { Small, Medium, Large }
