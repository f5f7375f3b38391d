/*
 * Wraps an AttachedTemplate, holding no state of its own, and forwards each read and write of its
 * path to it.
 */
package com.spire.doc;

import com.spire.doc.packages.AttachedTemplate;
import com.spire.doc.packages.ConstructorMarker;

public class Template {
   private AttachedTemplate delegate;

   @ConstructorMarker
   public Template(AttachedTemplate delegate) {
      this.delegate = delegate;
   }

   public String getPath() {
      return this.delegate.getPath();
   }

   public void setPath(String path) {
      this.delegate.setPath(path);
   }
}
