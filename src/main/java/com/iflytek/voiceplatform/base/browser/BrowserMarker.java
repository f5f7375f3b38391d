package com.iflytek.voiceplatform.base.browser;

// Intentionally empty.
class BrowserMarker {}
