package app.completer

import m0.h_2

/** Settles the future made with it: b(value) completes it, c(error) fails it. */
class Completer : h_2()
