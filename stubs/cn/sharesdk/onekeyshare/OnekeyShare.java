/* Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare), which no registry serves: hands
 * the title, text, links and image link to Android's own share chooser (ACTION_SEND, text/plain). */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;

    /** The chooser's apps share with their own sign-in, so there is no SSO to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** EXTRA_SUBJECT is the title; EXTRA_TEXT holds the text, the link (or the title link when no
     * link is set) and the image link, one a line. */
    public void show(Context context) {
        StringBuilder body = new StringBuilder();
        for (String line : new String[]{text, url != null ? url : titleUrl, imageUrl}) {
            if (line != null && line.length() > 0) {
                body.append(body.length() > 0 ? "\n" : "").append(line);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
