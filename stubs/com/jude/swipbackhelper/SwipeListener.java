// Stand-in for SwipeBackHelper's SwipeListener (com.jude.swipbackhelper), a library that no
// registry serves. Nothing in the program registers one or reads its callbacks, so it declares
// none.
package com.jude.swipbackhelper;

public interface SwipeListener {
}
