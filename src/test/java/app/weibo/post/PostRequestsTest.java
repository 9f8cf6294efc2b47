package app.weibo.post;

import static app.http.LocalApi.APP_KEY;
import static app.http.LocalApi.REDIRECT_URI;
import static app.http.LocalApi.run;
import static app.http.LocalApi.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorviria.evrodor.BehindCheck;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.Constants;
import com.jalnenia.sharebean.GetGeoData;
import com.jalnenia.sharebean.PostImageData;
import com.jalnenia.sharebean.PostMultiImageData;
import com.jalnenia.sharebean.PostTextData;
import com.jalnenia.sharecore.AsyncRequest;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.shareresdata.Geo;
import com.jalnenia.shareresdata.Status;
import com.jalnenia.shareresdata.User;

import social.enums.VisibilityType;
import social.friends.FriendsTimelineData;
import social.friends.FriendsTimelineRequest;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Posting text and pictures, and the geo lookup, against the local replacement API server. */
@RunWith(RobolectricTestRunner.class)
public class PostRequestsTest {
    private static PostTextData text(AccessToken token, String status) {
        PostTextData data = new PostTextData();
        data.accessToken = token;
        data.status = status;
        return data;
    }

    private static File picture(String name, int rgb) throws Exception {
        return new File(BehindCheck.picture(name, rgb));
    }

    private static String fetched(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return Arrays.toString(in.readAllBytes());
        }
    }

    @Test
    public void statusUpdateRequestStoresTheTextWithItsVisibility() throws Exception {
        AccessToken token = signIn(null);
        PostTextData post = text(token, "to the family " + System.nanoTime());
        post.visible = 3;
        post.listId = 3600000001L;

        Status posted = (Status) run(post.createRequest());
        assertEquals(post.status, posted.text);
        assertEquals(3, posted.visible.type);
        assertEquals(3600000001L, (long) posted.visible.listId);
        UserShowRequest show = new UserShowRequest(token);
        show.setUid(token.uid);
        assertEquals(post.status, ((User) run(show)).status.text);
    }

    private static boolean inTimelineOf(String uid, String status) throws Exception {
        FriendsTimelineRequest home = new FriendsTimelineRequest();
        home.accessToken = signIn(uid);
        for (Object s : ((FriendsTimelineData) run(home)).statuses) {
            if (status.equals(((Status) s).text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void friendsOnlyStatusReachesMutualFollowsOnly() throws Exception {
        PostTextData post = text(signIn("1900000002"), "friends only " + System.nanoTime());
        post.visible = VisibilityType.fromCode(1);

        assertEquals(6, ((Status) run(post.createRequest())).visible.type);
        assertTrue(inTimelineOf("1900000001", post.status)); // follows back
        assertFalse(inTimelineOf("1900000005", post.status)); // follows, not followed
    }

    @Test
    public void unknownTokenComesBackAsTheErrorMessage() throws Exception {
        AccessToken stranger = new AccessToken(new Constants(APP_KEY, "secret", REDIRECT_URI));
        stranger.accessToken = "never-issued";

        IErroValue error = (IErroValue) run(text(stranger, "hello").createRequest());
        assertEquals("21332", error.errCode);
        assertTrue(error.errMsg, error.errMsg.startsWith("invalid_access_token\n("));
        assertTrue(error.errMsg, error.errMsg.endsWith("\napi info:/2/statuses/update.json"));
    }

    @Test
    public void pictureUploadRequestStoresThePictureAndThePlace() throws Exception {
        File file = picture("one.png", 0xff0000);
        PostImageData post = new PostImageData();
        post.textData = text(signIn(null), "one picture");
        post.textData.latitude = 39.9f;
        post.textData.longitude = 116.4f;
        post.picture = file.getPath();
        AsyncRequest request = post.toRequest();
        request.setContext(RuntimeEnvironment.getApplication());

        Status posted = (Status) run(request);
        assertEquals("one picture", posted.text);
        assertEquals("39.9", posted.geo.latitude);
        assertEquals("116.4", posted.geo.longitude);
        assertEquals(Arrays.toString(Files.readAllBytes(file.toPath())), fetched(posted.originalPic));
    }

    @Test
    public void severalPicturesGoUpOneByOneThenPostTogether() throws Exception {
        File first = picture("first.png", 0x00ff00), second = picture("second.png", 0x0000ff);
        PostImageData post = new PostImageData();
        post.textData = text(signIn(null), "two pictures");
        AsyncRequest task = new PostMultiImageData(post, new String[] {first.getPath(), second.getPath()}).toRequest();
        task.setContext(RuntimeEnvironment.getApplication());

        Status posted = (Status) run(task);
        assertEquals("two pictures", posted.text);
        Set<String> shown = new HashSet<>();
        for (String url : posted.picUrls) {
            shown.add(fetched(url));
        }
        assertEquals(new HashSet<>(Arrays.asList(Arrays.toString(Files.readAllBytes(first.toPath())),
                Arrays.toString(Files.readAllBytes(second.toPath())))), shown);
    }

    @Test
    public void geoAddressRequestNamesTheNearestPlace() throws Exception {
        Geo here = new Geo();
        here.latitude = "39.91";
        here.longitude = "116.40";
        GetGeoData lookup = new GetGeoData(here);
        lookup.accessToken = signIn(null);

        Geo found = (Geo) run(lookup.toRequest());
        assertEquals("Tiananmen Square", found.name);
        assertEquals("Dongcheng, Chang'an Avenue, Tiananmen Square", found.address);
    }
}
