package com.spire.doc;

import com.spire.doc.documents.IBodyRegion;
import com.spire.doc.documents.SDTContent;
import com.spire.doc.documents.TextSelection;
import com.spire.doc.formatting.revisions.EditRevision;
import com.spire.doc.packages.SearchPattern;
import com.spire.doc.packages.SelectionList;
import com.spire.doc.packages.TypeCaster;

import java.util.regex.Pattern;

public abstract class BodyRegion extends DocumentBase implements
        IBodyRegion {


    public BodyRegion(Document doc) {
        super(doc, null);
    }


    public EditRevision getDeleteRevision() {
        return fetchDeleteRevision();

    }

    public EditRevision getInsertRevision() {
        return fetchInsertRevision();
    }

    public boolean isDeleteRevision() {
        return hasDeleteRevision();
    }

    public boolean isInsertRevision() {
        return hasInsertRevision();
    }

    /**
     * Gets the body.
     */
    public Body ownerTextBody() {
        return TypeCaster.cast(getOwner(), Body.class);
    }

    public boolean isPendingDelete() {
        return isDeletedRegion();
    }


    /**
     * Gets the nearest owning body that is not structured document tag content.
     *
     * @return the body, or null if there is none
     */
    public Body getNearestBody() {
        Body result = null;
        DocumentObject onwer = getOwner();
        if (onwer instanceof Body == true && (!(onwer instanceof SDTContent))) {
            result = TypeCaster.cast(onwer, Body.class);
        } else {
            while (onwer != null) {
                onwer = onwer.getOwner();
                if (onwer instanceof Body == true && (!(onwer instanceof SDTContent))) {
                    result = TypeCaster.cast(onwer, Body.class);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Gets the first body region of the section following the given one.
     *
     * @param section current section
     * @return first region of the next section, or null if there is none
     */
    public BodyRegion getNextSectionRegion(Section section) {
        if (section == null) {
            return null;
        }
        Section nextSection = TypeCaster.cast(section.getNextSibling(), Section.class);
        if (nextSection != null && nextSection.getBody().getRegions().getCount() > 0) {
            return nextSection.getBody().getRegions().get(0);
        }

        return null;
    }

    public boolean isRevisionPending() {
        return hasRevisionMarks();
    }

    public BodyRegion getNextRevisionRegion() {
        return getRevisionSibling();
    }

    public abstract TextSelection find(Pattern pattern);

    @Override
    public abstract int replace(String pattern, String replace, boolean caseSensitive, boolean regex);

    @Override
    public abstract int replace(Pattern pattern, TextSelection newGroup);

    @Override
    public abstract int replace(Pattern pattern, String replace);

    public abstract int replace(Pattern pattern, TextSelection newGroup, boolean keepSrcFormat);
    /**
     * Gets the insert revision.
     */
    public abstract EditRevision fetchInsertRevision();
    /**
     * Finds the first selection matching the pattern.
     *
     * @param finder search pattern
     * @return the selection found
     */
    public abstract TextSelection findTextSelection(SearchPattern finder);
    /**
     * Gets a value indicating whether this instance has insert revision.
     */
    public abstract boolean hasInsertRevision();
    /**
     * Accepts the insert revision.
     */
    public abstract void acceptInsertRevision();
    /**
     * Resets the revisions.
     */
    public abstract void resetRevisions();

    /**
     * Finds all selections matching the pattern.
     * @param finder search pattern
     * @return the selections found
     */
    public abstract SelectionList findAllSelections(SearchPattern finder);

    /**
     * Sets the flag indicating if track changing mode if enabled.
     */
    public abstract void setTrackChanges(boolean value);


    /// <summary>
    /// Rejects the revisions.
    /// </summary>
    public abstract void rejectRevisions();

    @Override
    public abstract int replaceText(SearchPattern finder, String replaceStr);
    /**
     * Gets the delete revision.
     */
    public abstract EditRevision fetchDeleteRevision();
    /**
     * Accepts the delete revision.
     */
    public abstract void acceptDeleteRevision();
    /**
     * Gets a value indicating whether this instance has delete revision.
     */
    public abstract boolean hasDeleteRevision();

    /**
     * Sets the delete flag.
     */
    public abstract void setDeleteFlag(boolean value);

    public abstract BodyRegion getRevisionSibling();

    /**
     * Gets a value indicating whether this region is deleted.
     */
    public abstract boolean isDeletedRegion();

    /**
     * Gets whether the region contains text.
     */
    public abstract boolean hasTextContent();

    /**
     * Sets the state of the revision.
     */
    public abstract void setRevisionState(boolean newState);


    /**
     * Replaces matches of the pattern with the given selection.
     *
     * @param finder          search pattern
     * @param newGroup        replacement selection
     * @param isKeepSrcFormat whether the source format is kept
     * @return number of replacements
     */
    public abstract int replaceInSelection(SearchPattern finder, TextSelection newGroup, boolean isKeepSrcFormat);

    public abstract void updateRevisions(boolean isAcceptRevision);

    public abstract boolean hasRevisionMarks();

    @Override
    public abstract int replaceInRange(SearchPattern pattern, TextSelection newGroup);

    public abstract void setRevisionTracking(boolean trackChanges);
}
