/*
 * Short keys for monitor log maps and JSON. InterfaceMonitorLog writes the same values as string
 * literals rather than these constants, so changing a value here alone does not change its output.
 */
package com.iflytek.statssdk.entity;

public class LogKeys
{
  /**
   * The six timing keys hold differences between stored timestamps, not raw times.
   */
  public static final String DNS_TIME = "dnst";
  public static final String CONNECT_TIME = "cnnt";
  public static final String SEND_TIME = "sdt";
  public static final String WAIT_TIME = "wtt";
  public static final String RECEIVE_TIME = "rcvt";
  public static final String TOTAL_TIME = "ttt";
  public static final String MVOICE = "mvoice";
  public static final String MINTERFACE = "minterface";
  public static final String SUCCESS = "success";
  public static final String FAILURE = "failure";
  public static final String STATE = "state";
  public static final String ERROR_TYPE = "etp";
  public static final String ERROR_CODE = "ec";
  public static final String ERROR_DESC = "ed";
  public static final String APN = "apn";
  public static final String NAMESPACE = "ns";
  public static final String CMD = "cmd";
  public static final String TIME_INFO = "ti";
  /**
   * InterfaceMonitorLog fills reqs from requestParams and ress from responseData.
   */
  public static final String REQUEST_SIZE = "reqs";
  public static final String RESPONSE_SIZE = "ress";
  public static final String START_REQUEST = "sreq";
  public static final String END_REQUEST = "ereq";
  public static final String START_RESPONSE = "sres";
  public static final String END_RESPONSE = "eres";
  public static final String ORIGIN_IP = "oip";
  public static final String REMOTE_IP = "rip";
  public static final String CITY = "cty";
  public static final String ORIGIN_URL = "ourl";
  public static final String REQUEST_URL = "rurl";
  public static final String DEVICE_DATA = "ddata";
  public static final String TRIGGER = "trigger";
  /**
   * logCnt is copied as a string from logCount.
   */
  public static final String LOG_COUNT = "logCnt";
}
