/*
 * Serves as the base for document nodes that own a lazily built ParagraphFormat2 style set and
 * take part in layout traversal. Subclasses supply initStyles and may override the onVisit hook.
 */
package com.spire.doc;

import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.LayoutContext;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.ParagraphFormat2;

public abstract class DocumentBase extends DocumentObject implements LayoutHolder
{
		public ParagraphFormat2 styles;
	
		public DocumentBase(Document doc, DocumentObject owner) {
	        super(doc, owner);
	    }
		
		public abstract void initStyles();
		
		@Override
		public void close()
		{
			super.close();
			// Drops the reference without calling dispose on it, unlike disposeStyles.
			styles = null;
		}
		
		@Override
		@ConstructorMarker
			public ParagraphFormat2 getStyles2()
		{
			// initStyles must assign styles; if it does not, every call retries it and returns
			// null.
			if(styles == null)
			       initStyles(); 
			return styles;
		}
		
		public void copyStyle(ParagraphFormat2 srcStyle, ParagraphFormat2 destStyle)
		{
			 if(srcStyle == null || destStyle == null)
	       		 return;
	    	 // Overwrites the destination's data with the source's; a null on either side does
	    	 // nothing.
	    	 destStyle.setData(srcStyle.getData());
		}
		
		public void disposeStyles()
		{
			 if(styles != null)
		        {
		               styles.dispose();
		               styles = null;
		        }
		}
		
		@Override
		@ConstructorMarker
		public void visit(LayoutContext fileInfo,LayoutChain queue)
		{
			// Layout visits go to onVisit, which does nothing unless overridden; visitEnd has no
			// matching hook.
			onVisit(fileInfo,queue);
			
		}
		
		@Override
		@ConstructorMarker
		public void visitEnd(LayoutContext fileInfo,LayoutChain queue)
		{	
			
		}
		
		public void onVisit(LayoutContext fileInfo,LayoutChain queue){
			
		}

}
