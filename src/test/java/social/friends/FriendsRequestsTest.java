package social.friends;

import static app.http.LocalApi.run;
import static app.http.LocalApi.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.PostTextData;
import com.jalnenia.shareresdata.Group;
import com.jalnenia.shareresdata.Status;
import com.jalnenia.shareresdata.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Friends, groups and the home timeline against the local replacement API server. */
@RunWith(RobolectricTestRunner.class)
public class FriendsRequestsTest {
    @Test
    public void friendsRequestPagesFromTheCursor() throws Exception {
        AccessToken token = signIn(null);
        FriendsData all = (FriendsData) run(new FriendsRequest(token));
        assertEquals(4, all.totalNumber);
        assertEquals(4, all.users.size());
        assertEquals(0, all.nextCursor);

        FriendsRequest rest = new FriendsRequest(token);
        rest.setCursor(3);
        FriendsData tail = (FriendsData) run(rest);
        assertEquals(1, tail.users.size());
        assertEquals(((User) all.users.get(3)).idstr, ((User) tail.users.get(0)).idstr);
    }

    @Test
    public void groupsRequestListsTheOwnersGroups() throws Exception {
        AccessToken token = signIn(null);
        GroupsData groups = (GroupsData) run(new GroupsRequest(token));

        assertEquals(2, groups.totalNumber);
        Group family = (Group) groups.groups.get(0);
        assertEquals("Family", family.name);
        assertEquals(token.uid, family.user.idstr);
    }

    @Test
    public void friendsTimelineRequestShowsWhatAFollowedUserPosted() throws Exception {
        PostTextData post = new PostTextData();
        post.accessToken = signIn("1900000002");
        post.status = "tea at four " + System.nanoTime();
        run(post.createRequest());

        FriendsTimelineRequest home = new FriendsTimelineRequest();
        home.accessToken = signIn(null);
        boolean seen = false;
        for (Object s : ((FriendsTimelineData) run(home)).statuses) {
            seen |= post.status.equals(((Status) s).text) && "mei_tea".equals(((Status) s).user.screenName);
        }
        assertTrue(seen);
    }
}
