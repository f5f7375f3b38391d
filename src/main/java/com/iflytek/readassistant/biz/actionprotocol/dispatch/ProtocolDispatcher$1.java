package com.iflytek.readassistant.biz.actionprotocol.dispatch;
