package com.talvozo.allvideodownloader.dailymotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvozo.allvideodownloader.dailymotion.json_data.DailymotionData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.dailymotion.ui.RetrofitClient;
import replacement.videolist.VideoListServer;

/** The video-list replacement's rule, read through the app's own Retrofit interface. */
public class VideoListApiTest {

    private static List<String> ids(DailymotionData data) {
        List<String> ids = new ArrayList<>();
        data.getList().forEach(v -> ids.add(v.getId()));
        return ids;
    }

    @Test
    public void searchNeedsEveryWordAndLimitCutsTheList() throws Exception {
        Path catalogue = Files.createTempFile("catalogue", ".tsv");
        Files.write(catalogue, List.of(
                "# id, channel, owner, title, tags",
                "a1\tmusic\to1\tLive jazz night\tmusic",
                "a2\tnews\to2\tNews at nine\t",
                "a3\tmusic\to3\tLive MUSIC from the harbour\t",
                "a4\tmusic\to4\tStudio session\tlive music",
                "a5\tsport\to5\tLive football\t"));
        VideoListServer.start(catalogue);
        ApiInterface_daily api = RetrofitClient.getApiService();

        DailymotionData live = api.getPost(2, "Live Music").execute().body();
        assertEquals(List.of("a1", "a3"), ids(live));
        assertEquals(3, (int) live.getTotal());
        assertTrue(live.getHasMore());
        assertEquals("Live jazz night", live.getList().get(0).getTitle());
        assertEquals("music", live.getList().get(0).getChannel());

        assertEquals(List.of("a1", "a2", "a3", "a4", "a5"), ids(api.getPost(100).execute().body()));
        DailymotionData none = api.getPost(3, "cooking").execute().body();
        assertTrue(none.getList().isEmpty());
        assertFalse(none.getHasMore());
    }
}
