/*
 * Gives the app one synchronized entry point for its local SQLite data: post data, geo points,
 * account tokens, users, timelines, edit and notes drafts, favorites, recent locations, groups,
 * and friend lists. Each method builds a fresh DAO from one of the dbfactory providers and casts
 * it to the concrete DAO type. It then runs either a DAO call or a direct query on the helper's
 * writable database, and calls dbHelper.closeDataBase() before returning. Per-user DAOs get their
 * user id or selection mode set first, and the loadByUser, extraWhere or count2 calls come after
 * that.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.dbfactory.AccountDaoProvider;
import app.dbfactory.CommentDaoProvider;
import app.dbfactory.DraftDaoProvider;
import app.dbfactory.FavoriteDaoProvider;
import app.dbfactory.FriendDaoProvider;
import app.dbfactory.GroupDaoProvider;
import app.dbfactory.MediaDaoProvider;
import app.dbfactory.MessageDaoProvider;
import app.dbfactory.NoticeDaoProvider;
import app.dbfactory.SearchDaoProvider;
import app.dbfactory.TimelineDaoProvider;
import app.dbfactory.TopicDaoProvider;
import app.dbfactory.UserDaoProvider;

import com.dralenex.richeditor.FavoriteEditeParams;
import com.dralenex.richeditor.NotesDraft;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.EditPostDraft;
import com.jalnenia.sharebean.LoccalImageBean;
import com.jalnenia.sharebean.PostData;
import com.jalnenia.shareresdata.Geo;
import com.jalnenia.shareresdata.RecentlyGeo;
import com.jalnenia.shareresdata.Status;
import com.jalnenia.shareresdata.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DatabaseManager {
	/**
	 * Lazily set by getInstance and never reset; only the Context from the first call is kept.
	 */
	private static DatabaseManager instance = null;
	private Context context;

	/**
	 * The constructor is public, so a directly built instance has its own monitor, and its
	 * synchronized methods do not serialize against the shared instance.
	 */
	public DatabaseManager(Context context) {
		this.context = context;
	}

	/**
	 * Synchronized so two threads racing on the first call cannot create two instances; later
	 * calls return the same object whatever Context they pass.
	 */
	public static synchronized DatabaseManager getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseManager(context);
		}
		return instance;
	}

	/**
	 * The post-data DAO comes from GroupDaoProvider, and the value from save() is returned as-is,
	 * replacing the -1 initial value.
	 */
	public final synchronized long savePostData(PostData postData) {
		long result = -1;
			PostDataDao dao = (PostDataDao) new GroupDaoProvider().getDao(context);
			result = dao.save(postData);
			dao.dbHelper.closeDataBase();
		return result;
	}

	/**
	 * Matches the stored geo by the argument's latitude and longitude only; the argument's other
	 * fields play no part in the lookup.
	 */
	public final synchronized Geo findGeo(Geo geo) {
		GeoDao dao = (GeoDao) new FavoriteDaoProvider().getDao(context);
		Geo result = dao.findByCoords(geo.latitude, geo.longitude);
		dao.dbHelper.closeDataBase();
		return result;
	}

	public final synchronized Long saveGeo(Geo geo) {
		  	GeoDao dao = (GeoDao) new FavoriteDaoProvider().getDao(context);
			Long i = dao.save(geo);
			dao.dbHelper.closeDataBase();
			return i;
	}

	public final synchronized Long saveAccessToken(AccessToken token) {
			AccountTokenDao dao = (AccountTokenDao) new AccountDaoProvider().getDao(context);
			Long i = dao.save(token);
			dao.dbHelper.closeDataBase();
			return i;
	}

	public final synchronized Long saveUser(User u) {
		    UserDao dao = (UserDao) new UserDaoProvider().getDao(context);
			Long i = dao.saveUser(u);
			dao.dbHelper.closeDataBase();
			return i;
	}

	/**
	 * Loads all rows through TimeLineDao, whose fromCursor maps each row's stored status id back
	 * to a full Status.
	 */
	public final synchronized List getTimeLines() {
			TimeLineDao dao = (TimeLineDao) new CommentDaoProvider().getDao(context);
			List result = dao.loadAll();
			dao.dbHelper.closeDataBase();
			return result;
	}

	/**
	 * Saves the statuses one at a time on the same DAO; each saveTimelineEntry stores the full
	 * status with its user, geo and retweet before the timeline row holding its id.
	 */
	public final synchronized void saveStatuses(List<Status> statuses) {
			TimeLineDao dao = (TimeLineDao) new CommentDaoProvider().getDao(context);
			for (Status s : statuses) {
				dao.saveTimelineEntry(s);
			}
			dao.dbHelper.closeDataBase();
	}

	/**
	 * Selects not-yet-sent posts: the selection mode is set on the DAO before loadByUser reads
	 * rows.
	 */
	public final synchronized List getPendingPosts() {
			PostDataDao mpd = (PostDataDao) new GroupDaoProvider().getDao(context);
			mpd.setNotSentSelection();
			List pendingpostdatas = mpd.loadByUser();
			mpd.dbHelper.closeDataBase();
			List list = pendingpostdatas;
			return list;
	}

	  /**
	   * Unlike getPendingPosts, no selection mode is set and loadAll is used instead of
	   * loadByUser.
	   */
	  public final synchronized List getPostData() {
		   PostDataDao mpd = (PostDataDao) new GroupDaoProvider().getDao(context);
		   List pendingpostdatas = mpd.loadAll();
		   mpd.dbHelper.closeDataBase();
		   return pendingpostdatas;
	  }

	  /**
	   * Deletes the rows matching pd's key through deleteByKey and returns that call's int result.
	   */
	  public final synchronized int countPostData(PostData pd) {
		  PostDataDao mpd = (PostDataDao) new GroupDaoProvider().getDao(context);
		  int i = mpd.deleteByKey(pd);
		  mpd.dbHelper.closeDataBase();
		  return i;
	 }

	 /**
	  * count(*) yields exactly one row, so the loop runs once and i ends as the table's row count,
	  * which is 0 for an empty table.
	  */
	 public final synchronized int countPosts() {
		   PostDataDao mpd=(PostDataDao) new GroupDaoProvider().getDao(context);
		   int i=0;
		   SQLiteDatabase db =mpd.dbHelper.getWritableDatabase();
		   Cursor c = db.rawQuery("select count(*) from "+mpd.tableName,null);
		   while(c.moveToNext()){
			   i = c.getInt(0);
		   }
		   c.close();
		   mpd.dbHelper.closeDataBase();
		   return i;
	  }

	  /**
	   * setUserId precedes extraWhere(), so the delete's WHERE clause is built after the DAO holds
	   * this user id; the result is SQLiteDatabase.delete's affected-row count.
	   */
	  public final synchronized int deleteEditDrafts(String user_id) {
		     EditPostDraftDao draft = (EditPostDraftDao) new TimelineDaoProvider().getDao(context);
		     draft.setUserId(user_id);
		     int result = draft.dbHelper.getWritableDatabase().delete(draft.tableName, draft.extraWhere(), null);
		     draft.dbHelper.closeDataBase();
		     return result;
	  }

	  /**
	   * lastAdd is appended straight onto the DAO's order column, so it carries the sort suffix;
	   * an order column "c" with lastAdd " desc" gives ORDER BY c desc. When orderColumn() is null
	   * there is no ordering and lastAdd is ignored.
	   */
	  public final synchronized List getPostsAfter(String lastAdd) {
		   PostDataDao mpd = (PostDataDao)new GroupDaoProvider().getDao(context);
		   mpd.setNotSentSelection();
		   List postdatas = new ArrayList();
		   SQLiteDatabase db = mpd.dbHelper.getWritableDatabase();
		   Cursor c = db.query(mpd.tableName,null,mpd.extraWhere(),null,null,null, (mpd.orderColumn()!=null)?mpd.orderColumn()+lastAdd:null);
		    // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
		    // runs and an empty list is returned.
		    c.moveToFirst();
			while (c.isAfterLast() == false) {
				postdatas.add(mpd.fromCursor(c));
				c.moveToNext();
			}
			c.close();
		    mpd.dbHelper.closeDataBase();
		    return postdatas;
	   }

	   /**
	    * Returns the newest draft for this user by sorting the order column descending with limit
	    * 1, or null when the user has none.
	    */
	   public final synchronized EditPostDraft getLatestEditDraft(String userId) {
	       EditPostDraftDao draft = (EditPostDraftDao)new TimelineDaoProvider().getDao(context);
	       draft.setUserId(userId);
	       SQLiteDatabase db = draft.dbHelper.getWritableDatabase();
	       String sql = "select * from "+ draft.tableName + " where " + draft.extraWhere() + " order by "+draft.orderColumn()+" desc limit 1 offset 0";
	       Cursor c = db.rawQuery(sql, null);
	       EditPostDraft ep = null;
	       c.moveToFirst();
	       // With limit 1 the loop runs at most once, and ep stays null on an empty result.
	       for (;c.isAfterLast() == false; c.moveToNext()) {
	    	   ep = (EditPostDraft)draft.fromCursor(c);
	       }
	       c.close();
	       draft.dbHelper.closeDataBase();
	       return ep;
	       
	   } 

	   /**
	    * Same call order as getPendingPosts; only the selection differs, here picking posts whose
	    * send failed.
	    */
	   public final synchronized List getLatestPosts() {
		       PostDataDao mpd = (PostDataDao)new GroupDaoProvider().getDao(context);
		       mpd.setSendFailedSelection();
		       List l = mpd.loadByUser();
		       mpd.dbHelper.closeDataBase();
		       return l;
	   }

	   /**
	    * Counts the send-failed selection through count2 without loading any rows.
	    */
	   public final synchronized int countPending() {
		       PostDataDao mpd = (PostDataDao)new GroupDaoProvider().getDao(context);
		       mpd.setSendFailedSelection();
		       int i = mpd.count2();
		       mpd.dbHelper.closeDataBase();
		       return i;
	   }

	   public final synchronized long saveLocalImage(LoccalImageBean image) {
		       ImageLocalDao imDao = (ImageLocalDao)new SearchDaoProvider().getDao(context);
		       long r = imDao.save(image);
		       imDao.dbHelper.closeDataBase();
		       return r;
	   }

	   /**
	    * An empty or null path returns null without a query; otherwise only the first matching row
	    * is converted, and any further matches are ignored.
	    */
	   public final synchronized LoccalImageBean getLocalImage(String localimagePath) {
		       ImageLocalDao imDao = (ImageLocalDao) new SearchDaoProvider().getDao(context);
		       LoccalImageBean i = null;
		       if (!TextUtils.isEmpty(localimagePath)){
		    	   SQLiteDatabase db = imDao.dbHelper.getWritableDatabase();
			       Cursor c = db.query(imDao.tableName, null, imDao.buildWhere(localimagePath), null, null, null, null);
			       
			       if (c.moveToFirst()) {
			       	i = (LoccalImageBean)imDao.fromCursor(c);
			       }
			       c.close();
		       }
		       imDao.dbHelper.closeDataBase();
		       return i;
	   }

	   /**
	    * Updates only when a row matching postData already exists; a missing row is not inserted.
	    * The same buildWhere clause drives both the existence check and the update.
	    */
	   public final synchronized void updatePostData(PostData postData) {
		    PostDataDao dao = (PostDataDao)new GroupDaoProvider().getDao(context);
		    SQLiteDatabase db = dao.dbHelper.getWritableDatabase();
		    Cursor c = db.query(dao.tableName, null, dao.buildWhere(postData), null, null, null, null);
		    if (c.moveToFirst()) {
		        c.close();
		        ContentValues values = dao.toValues(postData);
		        db.update(dao.tableName, values, dao.buildWhere(postData), null);
		    }
		    dao.dbHelper.closeDataBase();
	   }

	   public final synchronized List getEditDrafts(String draftUserId) {
		        EditPostDraftDao draft = (EditPostDraftDao)new TimelineDaoProvider().getDao(context);
		        draft.setUserId(draftUserId);
		        List l = draft.loadByUser();
		        draft.dbHelper.closeDataBase();
		        return l;
	   }

	   public final synchronized long saveEditPostDraft(String userId, EditPostDraft draft) {
		        EditPostDraftDao ditDraftDao = (EditPostDraftDao)new TimelineDaoProvider().getDao(context);
		        ditDraftDao.setUserId(userId);
		        long rr = ditDraftDao.save(draft);
		        ditDraftDao.dbHelper.closeDataBase();
		        return rr;
	   }

	   /**
	    * Calls deleteByKeyForUser, so the draft's stored row for this user is removed rather than
	    * rewritten; the int is that call's result.
	    */
	   public final synchronized int updateEditPostDraft(String UserId, EditPostDraft draft) {
		       EditPostDraftDao editDraftDao = (EditPostDraftDao)new TimelineDaoProvider().getDao(context);
		       editDraftDao.setUserId(UserId);
		       int i = editDraftDao.deleteByKeyForUser(draft);
		       editDraftDao.dbHelper.closeDataBase();
		       return i;
	   }

	   public final synchronized long saveNotesDraft(String UserId, NotesDraft draft) {
		        NotesDraftDao ndDao = (NotesDraftDao)new FriendDaoProvider().getDao(context);
		        ndDao.setUserId(UserId);
		        long result = ndDao.saveDraft(draft);
		        ndDao.dbHelper.closeDataBase();
		        return result;
	   }

	   /**
	    * Same delete-by-key path as updateEditPostDraft, applied to the notes-draft DAO.
	    */
	   public final synchronized int updateNotesDraft(String userId, NotesDraft draft) {
		       NotesDraftDao ndDao = (NotesDraftDao)new FriendDaoProvider().getDao(context);
		       ndDao.setUserId(userId);
		       int i = ndDao.deleteByKeyForUser(draft);
		       ndDao.dbHelper.closeDataBase();
		       return i;
	   }

	   /**
	    * A null result from loadByUser is replaced by an empty list, so callers always get a
	    * non-null list.
	    */
	   public final synchronized List getNotesDrafts(String userId) {
		        NotesDraftDao dao = (NotesDraftDao)new FriendDaoProvider().getDao(context);
		        dao.setUserId(userId);
		        List l = dao.loadByUser();
		        dao.dbHelper.closeDataBase();
		        if (l == null)
		        	l = new ArrayList();
		        return l;
	   }

	   public final synchronized void saveFavorite(FavoriteEditeParams params) {
		        FavoriteParamsDao dao = (FavoriteParamsDao)new DraftDaoProvider().getDao(context);
		        dao.saveParams(params);
		        dao.dbHelper.closeDataBase();
	   }

	   /**
	    * Same null-to-empty substitution as getNotesDrafts.
	    */
	   public final synchronized List getFavorites() {
		        FavoriteParamsDao params = (FavoriteParamsDao)new DraftDaoProvider().getDao(context);
		        List l = params.loadAll();
		        params.dbHelper.closeDataBase();
		        if (l == null)
		        	l = new ArrayList();
		        return l;
	   }

	   /**
	    * True when at least one row matches the favorite's WHERE clause; the row contents are
	    * never read.
	    */
	   public final synchronized boolean isFavorite(FavoriteEditeParams favorite) {
		        FavoriteParamsDao params = (FavoriteParamsDao)new DraftDaoProvider().getDao(context);
		        SQLiteDatabase db = params.dbHelper.getWritableDatabase();
		        // The cast makes the call bind to the buildWhere(Object) overload.
		        Cursor cursor = db.query(params.tableName, null, params.buildWhere((Object) favorite), null, null, null, null);
		        boolean flag = false;
		        if (cursor.moveToFirst()) {
		        	flag = true;
		            cursor.close();
		        }
		        params.dbHelper.closeDataBase();
		        return flag;
	   }

	   /**
	    * Deletes the rows matching favorite's key and returns deleteByKey's result.
	    */
	   public final synchronized int countFavorites(FavoriteEditeParams favorite) {
		        FavoriteParamsDao params = (FavoriteParamsDao)new DraftDaoProvider().getDao(context);
		        int i = params.deleteByKey(favorite);
		        params.dbHelper.closeDataBase();
		        return i;
	   }

	   public final synchronized void saveRecentGeo(RecentlyGeo geo) {
		        RecentlyGeoDao dao = (RecentlyGeoDao)new MediaDaoProvider().getDao(context);
		        dao.saveGeo(geo);
		        dao.dbHelper.closeDataBase();
	   }

	   public final synchronized RecentlyGeo getRecentGeo() {
		        RecentlyGeoDao dao = (RecentlyGeoDao)new MediaDaoProvider().getDao(context);
		        RecentlyGeo geo = dao.getLatestGeo();
		        dao.dbHelper.closeDataBase();
		        return geo;
	   }

	   public final synchronized List getAccounts() {
		         AccountTokenDao dao = (AccountTokenDao) new AccountDaoProvider().getDao(context);
		         List result = dao.loadAll();
		         dao.dbHelper.closeDataBase();
		         return result;
	   }

	   /**
	    * An empty or null userId returns null without a query; otherwise the first AccountTable
	    * row matching buildWhere(userId) is parsed by the static AccountTokenDao.parseToken.
	    */
	   public final synchronized AccessToken getAccount(String userId) {
		         AccessToken result = null;
		         AccountTokenDao dao = (AccountTokenDao) new AccountDaoProvider().getDao(context);
		         if (!TextUtils.isEmpty(userId)) {
		             SQLiteDatabase db = dao.dbHelper.getWritableDatabase();
		             Cursor cursor = db.query("AccountTable", null, dao.buildWhere(userId), null, null, null, null);
		             if (cursor.moveToFirst()) {
		                result = AccountTokenDao.parseToken(cursor);
		             }
		             cursor.close();
		         }
		         dao.dbHelper.closeDataBase();
		         return result;
	   }

	   /**
	    * Binds uid as a query argument. String.valueOf turns a null uid into the text "null",
	    * which matches only rows storing that text and never SQL NULL. Every matching row is
	    * parsed, so one uid can yield several tokens.
	    */
	   public final synchronized List getAccountsByUid(String uid) {
		         AccountTokenDao dao = (AccountTokenDao)new AccountDaoProvider().getDao(context);
		         List result = new ArrayList();
		         SQLiteDatabase db = dao.dbHelper.getWritableDatabase();
		         Cursor cursor = db.query("AccountTable", null, "m_uid = ?", new String[] { String.valueOf(uid) }, null, null, null);
		         cursor.moveToFirst();
		         for (;cursor.isAfterLast() == false; cursor.moveToNext()) {
			           result.add(AccountTokenDao.parseToken(cursor));
		         }
		         cursor.close();
		         dao.dbHelper.closeDataBase();
		         return result;
	   }

	   public final synchronized User getUser(String idstr) {
		        UserDao dao = (UserDao)new UserDaoProvider().getDao(context);
		        User user = dao.loadUser(idstr);
		        dao.dbHelper.closeDataBase();
		        return user;
	   }

	   public final synchronized List getRecentUsers(String userId) {
		        RecentlyFriendsUserDao dao = (RecentlyFriendsUserDao)new NoticeDaoProvider().getDao(context);
		        dao.setUserId(userId);
		        List l = dao.loadByUser();
		        dao.dbHelper.closeDataBase();
		        return l;
	  }

	  public final synchronized int deleteAccessToken(AccessToken token) {
		        AccountTokenDao dao = (AccountTokenDao)new AccountDaoProvider().getDao(context);
		        int ret = dao.deleteByKey(token);
		        dao.dbHelper.closeDataBase();
		        return ret;
	   }

	   public final synchronized void saveGroups(List groups) {
		         GroupDao faDao = (GroupDao)new TopicDaoProvider().getDao(context);
		         faDao.saveAll(groups);
		         faDao.dbHelper.closeDataBase();
	   }

	   /**
	    * Sets the DAO's userWhere field directly instead of calling setUserId. sqlEscapeString
	    * quotes the id and doubles embedded quotes, so ab'c gives m_user_id = 'ab''c', and a null
	    * userId becomes the quoted text 'null'.
	    */
	   public final synchronized List getGroupsOf(String userId) {
		         GroupDao faDao = (GroupDao)new TopicDaoProvider().getDao(context);
		         faDao.userWhere = "m_user_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(userId));
		         List groups = faDao.loadByUser();
		         faDao.dbHelper.closeDataBase();
		         return groups;
	}

   /**
    * A null or empty list skips all database work. The inserts share one transaction:
    * setTransactionSuccessful is reached only after the loop, and endTransaction in finally rolls
    * the batch back if any insert throws.
    */
   public final synchronized void saveRecentUsers(String userId, List users) {
        RecentlyFriendsUserDao dao = (RecentlyFriendsUserDao)new NoticeDaoProvider().getDao(context);
        dao.setUserId(userId);
        if ((users != null) && (users.size() > 0)) {
            SQLiteDatabase db = dao.dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
	            for (Object object : users) {
	                // Null elements insert nothing. db.insert reports a failed row as -1 instead
	                // of throwing, so one failed row does not roll back the others.
	                Long result = (object == null) ? Long.valueOf(-1)
	                        : Long.valueOf(db.insert(dao.tableName, null, dao.toValues(object)));
	            }
	            db.setTransactionSuccessful();
            } finally {
            	db.endTransaction();
            }
        }	
        dao.dbHelper.closeDataBase();
	   }

   public final synchronized void deleteRecentUsers(String userId, List users) {
        RecentlyFriendsUserDao dao = (RecentlyFriendsUserDao)new NoticeDaoProvider().getDao(context);
    	dao.setUserId(userId);
    	dao.deleteList(users);
    	dao.dbHelper.closeDataBase();
	   }

   public final synchronized void saveFriends(String userId, List users) {
        FriendsUserDao dao = (FriendsUserDao)new MessageDaoProvider().getDao(context);
        dao.setUserId(userId);
        dao.saveAll(users);
        dao.dbHelper.closeDataBase();
   }

   public final synchronized int countFriends(String userId) {
        FriendsUserDao dao = (FriendsUserDao)new MessageDaoProvider().getDao(context);
        dao.setUserId(userId);
        int i = dao.count2();
        dao.dbHelper.closeDataBase();
        return i;
   }

   /**
    * Pages through this user's friends, with limit and offset bound as text arguments; limit 20
    * and offset 40 skip 40 rows and return up to 20. No ORDER BY is given, so page order follows
    * SQLite's scan order.
    */
   public final synchronized List getFriendsPage(String userId, int limit, int offset) {
        FriendsUserDao dao = (FriendsUserDao)new MessageDaoProvider().getDao(context);
        dao.setUserId(userId);
        List result = new ArrayList();
        SQLiteDatabase db = dao.dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + dao.tableName 
                + " where " + dao.extraWhere()
                + " limit ? offset ?", new String[] { String.valueOf(limit)
                , String.valueOf(offset)});
        cursor.moveToFirst();
        for (;cursor.isAfterLast() == false; cursor.moveToNext()) {
                result.add(dao.fromCursor(cursor));
        }
        cursor.close();
        dao.dbHelper.closeDataBase();
        return result;
   }

   public final synchronized void deleteFriends(String userId, List records) {
        FriendsUserDao dao = (FriendsUserDao)new MessageDaoProvider().getDao(context);
        dao.setUserId(userId);
        dao.deleteList(records);
        dao.dbHelper.closeDataBase();
   }

   /**
    * Returns null, not an empty list, when idstrs is null or empty; otherwise returns a list,
    * possibly empty, of users whose m_idstr is in the set.
    */
   public final synchronized List getUsersByIdstr(Set idstrs) {
        UserDao dao = (UserDao)new UserDaoProvider().getDao(context);
        List result = null;
        if ((idstrs != null) && (idstrs.size() > 0)) {
	        // builds "m_idstr in (?,?,...)"
	        StringBuffer sb = new StringBuffer();
	        String[] args = new String[idstrs.size()];
	        int n = 0;
	        sb.append("m_idstr");
	        sb.append(" in ");
	        sb.append("(");
	        // Fills args in iteration order, so the i-th placeholder binds the i-th element after
	        // String.valueOf.
	        for (Iterator<String> iterator = idstrs.iterator(); iterator.hasNext();) {
	        	args[n++] = String.valueOf(iterator.next());
	        	sb.append("?").append(",");
	        }   
	        // The set is non-empty here, so the buffer always ends with a comma to drop; three ids
	        // end as (?,?,?).
	        sb.deleteCharAt(sb.length() - 1);
	        sb.append(")");
	        result = new ArrayList<User>();
	        SQLiteDatabase db = dao.dbHelper.getWritableDatabase();
	        Cursor c = db.query(dao.tableName, null, sb.toString(), args, null, null, null);
	        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
	        	result.add((Object)dao.readUser(c));
	        }
	        c.close();
        }
        dao.dbHelper.closeDataBase();
        return result;
   }
   
   

}
