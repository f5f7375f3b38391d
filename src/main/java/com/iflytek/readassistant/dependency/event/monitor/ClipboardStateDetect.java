package com.iflytek.readassistant.dependency.event.monitor;

/**
 * Declares no fields or methods and is visible only within this package.
 */
class ClipboardStateDetect {}
