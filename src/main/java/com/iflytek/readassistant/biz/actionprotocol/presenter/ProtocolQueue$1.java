package com.iflytek.readassistant.biz.actionprotocol.presenter;
