/*
 * Holds settings for a check: a server URL, a request code that starts at 6552, and the actions to
 * run on success and on failure. Each setter returns this, so calls can be chained. Each
 * ResultAction pairs an ActionType, which starts as DoNothing, with an optional parameter string.
 */
package com.iflytek.drippaysdk.v2;

public class CheckTableOptions {

	public static enum ActionType {
		DoNothing,
		GoBack,
		
		GoToCustomPage,
		
		ShowToast
		
	}
	
	public static class ResultAction {
		/**
		 * The no-argument constructor keeps DoNothing, and the one-argument constructor leaves
		 * customParams null.
		 */
		private ActionType actionType = ActionType.DoNothing;
		private String customParams;
		
		public ResultAction() {

		}

		public ResultAction(ActionType actionType) {
			this.actionType = actionType;
		}
		
		public ResultAction(ActionType actionType, String customParams) {
			this.actionType = actionType;
			this.customParams = customParams;
		}
		
		public ActionType getActionType() {
			return actionType;
		}

		public String getCustomParams() {
			return customParams;
		}

		public void setActionType(ActionType actionType) {
			this.actionType = actionType;
		}

		public void setCustomParams(String customParams) {
			this.customParams = customParams;
		}
		
		
		
		
	}
	
	
	private String payServerUrl;
	private int requestCode = 6552;
	
	public String getPayServerUrl() {
		return payServerUrl;
	}

	/**
	 * Both actions stay null until their setters are called, so their getters return null rather
	 * than a DoNothing action.
	 */
	private ResultAction successAction;
	private ResultAction failedAction;
	
	/**
	 * 检查成功要触发的动作
	 */
	public ResultAction getSuccessAction() {
		return successAction;
	}
	
	/**
	 * 检查失败要触发的动作
	 */
	public ResultAction getFailedAction() {
		return failedAction;
	}
	
	public int getRequestCode() {
		return requestCode;
	}
	
	public CheckTableOptions setFailedAction(ResultAction failedAction) {
		this.failedAction = failedAction;
		return this;
	}
	
	public CheckTableOptions setPayServerUrl(String payServerUrl) {
		this.payServerUrl = payServerUrl;
		return this;
	}
	
	public CheckTableOptions setRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}
	
	public CheckTableOptions setSuccessAction(ResultAction successAction) {
		this.successAction = successAction;
		return this;
	}
}
