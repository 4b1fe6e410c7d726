package util

/** The paywall's shared click gate; the same class as click.OneClickWrapper. */
typealias OneClickWrapper = click.OneClickWrapper
