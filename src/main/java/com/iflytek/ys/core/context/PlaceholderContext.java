package com.iflytek.ys.core.context;

/*package*/ class PlaceholderContext {
}
