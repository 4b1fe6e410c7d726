package app.model.list

import model.Category

/** A tab of the Themes tab's chip row: the theme category its Title cell names (Cell.Title.tabType). */
typealias TabType = Category
