package dev.kiki.common

/** A manager whose texts follow the locale that the host sets. */
interface LocaleAware
