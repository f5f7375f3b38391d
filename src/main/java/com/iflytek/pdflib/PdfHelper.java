/*
 * Holds no state and no behavior beyond its no-argument constructor.
 */
package com.iflytek.pdflib;

public class PdfHelper
{
  public PdfHelper() {}
}
