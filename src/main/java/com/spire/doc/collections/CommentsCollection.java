/*
 * Keeps a document's comments, or a comment's replies, together with a list of their comment ids
 * that is used to keep ids unique. When an added comment's id is already taken, the comment is
 * renumbered, and in a reply collection it is linked to the parent comment. Removing a comment
 * drops its id, detaches it from its paragraph and strips it from every remaining comment's
 * replies. removeReply only drops the list entry and the id.
 */
package com.spire.doc.collections;

import com.spire.doc.Document;
import com.spire.doc.fields.Comment;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;

/**
  Comments collection
  Entrance of comment collection,can return all comments in the document 
*/
public   class CommentsCollection extends CollectionEx
{
    /**
     * Ids of the comments added here, kept in step with the inner list by the add and remove
     * paths.
     */
    private List<Integer> commentIds = new List<Integer>() ;

    /**
      Initializes a new instance of the CommentsCollection class.

      @param document    
    */
    public CommentsCollection(Document document)
    {
        super(document, document);
    }

    /**
      Clears collection.
    */
    @Override
    public void clear()
    {
        // Removes from the end through removeAt, so each comment is also detached from its
        // paragraph and from any replies.
        while (getInnerList().size() > 0)
        {
            this.removeAt(getInnerList().size() - 1);
        }
    }

    @Override
    public void close()
    {
        super.close();

        this.commentIds = null;
    }

    /**
     * Gets the number of comments in the collection.
     *          
     * @return the number of comments.
     */
    public int counts()
    {
        return getInnerList().size();
    }

   
    /**
      Gets the comment at the specified index.
    */
    public Comment get(int index)
    {
        return TypeCaster.cast(getInnerList().getItemAt(index),Comment.class);        
    }

    public void remove(Comment comment){
    	 getInnerList().remove(comment);
         if(comment.getFormat()!=null){
         	this.commentIds.removeItem(comment.getFormat().getCommentId());
        	}
         // This path requires an owner paragraph; removeAt checks for one first.
         comment.getOwnerParagraph().getItems().remove(comment);
         for (int i = 0; i<getInnerList().size(); i++)
         {
        	 int index = i;
         	Comment next = TypeCaster.cast(getInnerList().getItemAt(index),Comment.class);
         	// Each remaining comment drops the removed one from its replies.
         	next.getReplyCommentItems().removeReply(comment);
         }
    }
    
    public void removeAt(int index)
    {
    	Comment comment = TypeCaster.cast(getInnerList().getItemAt(index),Comment.class);
        getInnerList().remove(comment);
        if(comment.getFormat()!=null){
    	    this.commentIds.removeItem(comment.getFormat().getCommentId());
        }
        if(comment.getOwnerParagraph()!=null){
        	comment.getOwnerParagraph().getItems().remove(comment);
        }
        for (int i = 0; i<getInnerList().size(); i++)
        {
          
        	Comment next = TypeCaster.cast(getInnerList().getItemAt(i),Comment.class);
            next.getReplyCommentItems().removeReply(comment);
        }
    }

    public void removeReply(Comment comment)
    {
        // A null comment or an empty collection leaves everything unchanged.
        if (comment == null)
        {
            return;
        }
        else
            if (this.getInnerList().size() <= 0)
            {
                return;
            }
        if(comment.getFormat()!=null){
        	this.commentIds.removeItem(comment.getFormat().getCommentId());
        }
        getInnerList().remove(comment);
    }

    
    public void addComment(Comment value)
    {
        // On a duplicate id, the new id is one above the largest stored id. For example, stored
        // ids {2, 5, 9} and a clashing 5 give 10, which is also written to the comment's start and
        // end marks.
        if (this.commentIds.contains(value.getFormat().getCommentId()))
        {
            this.commentIds.sort();
            String maxCommentId = this.commentIds.get_Item(this.commentIds.size() - 1).toString();
            int newId = Integer.parseInt(maxCommentId) + 1;
            value.getFormat().setCommentId(newId);
            if(value.getCommentMarkStart()!=null){
            	value.getCommentMarkStart().setCommentId(newId);
            }
            if(value.getCommentMarkEnd()!=null){
            	value.getCommentMarkEnd().setCommentId(newId);
            }
        }

        getInnerList().add(value);
        this.commentIds.add(value.getFormat().getCommentId());
        // When a Comment owns this collection, as the two-argument constructor sets up, the added
        // comment is marked as a reply to that comment.
        if (this.getParent() instanceof Comment)
        {
        	 value.setByRepliedComment(TypeCaster.cast(this.getParent(),Comment.class));
        }

    }

    @ConstructorMarker
    public CommentsCollection(Document document, Comment comment)
    {
        super(document, comment);
    }
   
}
