// Stand-in for the QQ Connect SDK's QQToken (com.tencent.connect.auth), an outside sign-in service
// that no registry serves: the open id and access token of a QQ sign-in. No QQ sign-in ever
// completes here, so a token holds neither.
package com.tencent.connect.auth;

public class QQToken {
}
