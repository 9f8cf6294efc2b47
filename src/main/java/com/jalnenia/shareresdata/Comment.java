/*
 * Holds a comment on a status, with its author, the status it belongs to and an optional comment
 * it replies to. It travels between components only through a Parcel, and no JSON parsing is
 * present. Equality and hashing use the numeric id alone.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

public class Comment implements Parcelable {

    // Fields
    public String createdAt;
    public long id;
    public String mid;
    public String idstr;
    public String text;
    public String source;
    public User user;
    public Status status;
    public Comment replyComment;

    /**
     * Private, so code outside the package gets instances only from CREATOR or from the
     * package-level byte constructor.
     */
    private Comment() {
    }

    /**
     * Package route to the private constructor, for CommentCreator.
     */
    Comment(byte b) {
        this();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The nested user, status and replyComment go through writeParcelable, which records their
     * class so CREATOR can rebuild them. The field order here must stay in step with
     * createFromParcel, which reads source and mid after user.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createdAt);
        dest.writeLong(id);
        dest.writeString(idstr);
        dest.writeString(text);
        dest.writeParcelable(user, flags);
        dest.writeString(source);
        dest.writeString(mid);
        dest.writeParcelable(status, flags);
        dest.writeParcelable(replyComment, flags);
    }

    public static final Parcelable.Creator CREATOR = new Creator() {
        public Comment createFromParcel(Parcel in) {
            Comment comment = new Comment();
            comment.createdAt = in.readString();
            comment.id = in.readLong();
            comment.idstr = in.readString();
            comment.text = in.readString();
            comment.user = in.readParcelable(User.class.getClassLoader());
            comment.source = in.readString();
            comment.mid = in.readString();
            comment.status = in.readParcelable(Status.class.getClassLoader());
            comment.replyComment = in.readParcelable(Comment.class.getClassLoader());
            return comment;
        }

        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit id into an int by xoring its high and low halves, so ids that differ
        // only above bit 31 can still hash apart.
        result = prime * result + (int) (id ^ (id >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Comment other = (Comment) obj;
        if (id != other.id) {
            return false;
        }
        return true;
    }

}
