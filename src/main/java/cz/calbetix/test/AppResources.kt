package cz.calbetix.test

/** The one holder of the resource ids that the code reads under these names. */
typealias AppStrings = R.string
typealias AppPlurals = R.plurals
typealias AppArrays = R.array
typealias AppColors = R.color
typealias ThemeColors = R.color
