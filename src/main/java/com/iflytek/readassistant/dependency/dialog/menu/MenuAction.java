package com.iflytek.readassistant.dependency.dialog.menu;

/**
 * 浮动菜单的菜单项
 * 
 * <br>
 */
public enum MenuAction {
  /**
   * 未知的按钮
   */
  unknown("-1"),
  /**
   * 分享
   */
  share("0"),
  /**
   * 复制
   */
  copy("1"),
  /**
   * 编辑
   */
  edit("2"),
  /**
   * 删除
   */
  remove("3");
  /**
   * 按钮代表的类型值
   */
  String value;

  /**
   * Each item carries a string code, from "-1" for unknown to "3" for remove.
   */
  MenuAction(String val) {
    value = val;
  }

  public String getValue() {
    return value;
  }
}
