/*
 * String identifiers for log categories, one per constant. CRASH_LOG's value is "crashlognew", and
 * HTTP_TRANS and HTTP_ERRORS carry no "log" suffix, so build keys from these constants rather than
 * from their names.
 */
package com.iflytek.statssdk.entity;

public class LogType
{
  public static final String VOICE_LOG = "voicelog";
  public static final String OP_LOG = "oplog";
  public static final String ERROR_LOG = "errorlog";
  public static final String STAT_LOG = "statlog";
  public static final String CRASH_LOG = "crashlognew";
  public static final String MONITOR_LOG = "monitorlog";
  public static final String MM_LOG = "mmlog";
  public static final String VITAL_LOG = "vitallog";
  public static final String AT_LOG = "atlog";
  public static final String METRIC_LOG = "metriclog";
  public static final String HTTP_TRANS = "httptrans";
  public static final String HTTP_ERRORS = "httperrors";
  public static final String BI_LOG = "bilog";
  public static final String AFS_LOG = "afslog";
  public static final String LK_LOG = "lklog";
  public static final String SM_LOG = "smlog";
}
