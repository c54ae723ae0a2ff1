/*
 * Shows share choices in a QMUI bottom grid sheet and hands the chosen content to the Umeng share
 * SDK, or shares straight to a platform the caller passes in. Each sheet item gets an integer tag
 * from 0 to 3. The click listener reads that tag back from the item view to pick WEIXIN,
 * WEIXIN_CIRCLE, QQ or QZONE, then asks UMShareAPI.isInstall whether the matching client is
 * present, showing a toast and stopping if it is not. The content varies by method: a web link
 * with a thumbnail, a bitmap or an image path, or a text that is also copied to the clipboard and
 * stored in MyApplication.mContent. One method skips the SDK and launches a multi-image send
 * intent directly.
 */
package com.obdelia.grapebuy.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.application.MyApplication;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only; the one piece of shared state any method touches is MyApplication.mContent,
 * written by showShareSuperRed.
 */
public class ShareUtils {
    /**
     * Shares url as a web link titled with title, with a thumbnail built from img. The UMWeb is
     * built inside the click listener, so nothing is prepared until the user taps an item, and
     * closing the sheet without a tap shares nothing.
     */
    public static void showSimpleBottomSheetGrid(Activity context, String title, String img, String url) {
        new QMUIBottomSheet.BottomGridSheetBuilder(context)
                .addItem(R.mipmap.wx, "分享到微信", 0, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.wx_group, "分享到朋友圈", 1, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.qq, "分享到QQ", 2, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.qq_zone, "分享到QQ空间", 3, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        // Dismissing first means the sheet closes whether the share goes ahead or
                        // the install check below returns early.
                        dialog.dismiss();
                        // The tag is the integer given as the third argument to addItem, so 0 to 3
                        // here match the four items in the order they were added; if a tag in
                        // addItem changes without a matching case, the tap only dismisses the
                        // sheet and shares nothing.
                        int tag = (int) itemView.getTag();
                        // img goes to the UMImage String constructor, the same form
                        // showShareSuperImg uses for its pic argument.
                        UMImage thumb = new UMImage(context, img);
                        thumb.setThumb(thumb);
                        UMWeb web = new UMWeb(url);
                        web.setTitle(title);//标题
                        web.setThumb(thumb);  //缩略图
                        // The SDK instance is used here only for the install checks; the share
                        // itself goes through a new ShareAction per case.
                        UMShareAPI umShareAPI = UMShareAPI.get(context);
                        switch (tag) {
                            // Cases 0 and 1 both check SHARE_MEDIA.WEIXIN, because the
                            // WEIXIN_CIRCLE target is reached through the same client app.
                            case 0:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.show(context, "请先安装微信客户端");
                                    // This return leaves onClick entirely, so no share is
                                    // attempted; the sheet is already closed at this point.
                                    return;
                                }
                                new ShareAction(context).withMedia(web)
                                        .setPlatform(SHARE_MEDIA.WEIXIN).share();
                                break;
                            case 1:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.show(context, "请先安装微信客户端");
                                    return;
                                }
                                new ShareAction(context).withMedia(web)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                                break;
                            // Cases 2 and 3 both check SHARE_MEDIA.QQ, which also gates the QZONE
                            // target in case 3.
                            case 2:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.show(context, "请先安装QQ客户端");
                                    return;
                                }
                                new ShareAction(context).withMedia(web)
                                        .setPlatform(SHARE_MEDIA.QQ).share();
                                break;
                            case 3:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.show(context, "请先安装QQ客户端");
                                    return;
                                }
                                new ShareAction(context).withMedia(web)
                                        .setPlatform(SHARE_MEDIA.QZONE).share();
                                break;
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Same four-item sheet and tag mapping as showSimpleBottomSheetGrid, but the payload is the
     * bitmap itself, shared as an image rather than as a link.
     */
    public static void showShareImg(Activity context, Bitmap pic) {
        new QMUIBottomSheet.BottomGridSheetBuilder(context)
                .addItem(R.mipmap.share_wechat, "微信", 0, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.share_circle, "朋友圈", 1, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.share_qq, "QQ", 2, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.share_qzone, "QQ空间", 3, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        int tag = (int) itemView.getTag();
                        UMImage thumb = new UMImage(context, pic);
                        // Sets SCALE as the compression style the SDK uses when it has to shrink
                        // this image before sending.
                        thumb.compressStyle = UMImage.CompressStyle.SCALE;
                        // The image serves as its own thumbnail, so the preview and the full image
                        // come from the same bitmap.
                        thumb.setThumb(thumb);
                        UMShareAPI umShareAPI = UMShareAPI.get(context);
                        switch (tag) {
                            case 0:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.show(context, "请先安装微信客户端");
                                    return;
                                }
                                // withMedia gets the UMImage directly, not a UMWeb, so the
                                // receiver gets a picture with no title or link.
                                new ShareAction(context).withMedia(thumb)
                                        .setPlatform(SHARE_MEDIA.WEIXIN).share();
                                break;
                            case 1:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.show(context, "请先安装微信客户端");
                                    return;
                                }
                                new ShareAction(context).withMedia(thumb)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                                break;
                            case 2:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.show(context, "请先安装QQ客户端");
                                    return;
                                }
                                new ShareAction(context).withMedia(thumb)
                                        .setPlatform(SHARE_MEDIA.QQ).share();
                                break;
                            case 3:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.show(context, "请先安装QQ客户端");
                                    return;
                                }
                                new ShareAction(context).withMedia(thumb)
                                        .setPlatform(SHARE_MEDIA.QZONE).share();
                                break;
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Works like showShareImg, except that pic is a string passed to the UMImage String
     * constructor, as img is in showSimpleBottomSheetGrid.
     */
    public static void showShareSuperImg(Activity context, String pic) {
        new QMUIBottomSheet.BottomGridSheetBuilder(context)
                .addItem(R.mipmap.share_wechat, "微信", 0, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.share_circle, "朋友圈", 1, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.share_qq, "QQ", 2, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.share_qzone, "QQ空间", 3, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        int tag = (int) itemView.getTag();
                        UMImage thumb = new UMImage(context, pic);
                        thumb.compressStyle = UMImage.CompressStyle.SCALE;
                        thumb.setThumb(thumb);
                        UMShareAPI umShareAPI = UMShareAPI.get(context);
                        switch (tag) {
                            case 0:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.show(context, "请先安装微信客户端");
                                    return;
                                }
                                new ShareAction(context).withMedia(thumb)
                                        .setPlatform(SHARE_MEDIA.WEIXIN).share();
                                break;
                            case 1:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.show(context, "请先安装微信客户端");
                                    return;
                                }
                                new ShareAction(context).withMedia(thumb)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                                break;
                            case 2:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.show(context, "请先安装QQ客户端");
                                    return;
                                }
                                new ShareAction(context).withMedia(thumb)
                                        .setPlatform(SHARE_MEDIA.QQ).share();
                                break;
                            case 3:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.show(context, "请先安装QQ客户端");
                                    return;
                                }
                                new ShareAction(context).withMedia(thumb)
                                        .setPlatform(SHARE_MEDIA.QZONE).share();
                                break;
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Shares a fixed promotional sentence followed by redText as plain text. The clipboard copy
     * and the write to MyApplication.mContent happen as soon as the method is called, before the
     * sheet opens, so both take effect even if the user closes the sheet without choosing.
     */
    public static void showShareSuperRed(Activity context, String redText) {
        // Stores redText in a static field of the application class, where any code reading
        // MyApplication.mContent sees it; each call replaces the previous value.
        MyApplication.mContent = redText;
        // The string is final so the anonymous listener below can capture it; the same text goes
        // to the clipboard and into every share case.
        final String shareRedText="双十一天猫全球狂欢节，上亿红包最高1111元，每天拆红包!复制口令打开\u5555\u5bf3"+redText;
        // copyMsg also shows a confirmation toast, so the user sees that toast before the share
        // sheet appears.
        copyMsg(context,shareRedText);
        new QMUIBottomSheet.BottomGridSheetBuilder(context)
                .addItem(R.mipmap.share_wechat, "微信", 0, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.share_circle, "朋友圈", 1, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.share_qq, "QQ", 2, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.share_qzone, "QQ空间", 3, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        int tag = (int) itemView.getTag();
                        // No UMImage or UMWeb is built here; every case shares only the text, via
                        // withText.
                        UMShareAPI umShareAPI = UMShareAPI.get(context);
                        switch (tag) {
                            case 0:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.show(context, "请先安装微信客户端");
                                    return;
                                }
                                new ShareAction(context).withText(shareRedText)
                                        .setPlatform(SHARE_MEDIA.WEIXIN).share();
                                break;
                            case 1:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.show(context, "请先安装微信客户端");
                                    return;
                                }
                                new ShareAction(context).withText(shareRedText)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                                break;
                            case 2:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.show(context, "请先安装QQ客户端");
                                    return;
                                }
                                new ShareAction(context).withText(shareRedText)
                                        .setPlatform(SHARE_MEDIA.QQ).share();
                                break;
                            case 3:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.show(context, "请先安装QQ客户端");
                                    return;
                                }
                                new ShareAction(context).withText(shareRedText)
                                        .setPlatform(SHARE_MEDIA.QZONE).share();
                                break;
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Shares a link to the given platform without showing a sheet, with a fixed description. The
     * install check covers only the two platform groups below; any other SHARE_MEDIA value skips
     * both branches and is shared without a check.
     */
    public static void shareWeb(Activity context, SHARE_MEDIA platform, String url, String title, String img) {
        UMImage thumb = new UMImage(context, img);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        // The description is fixed text; showSimpleBottomSheetGrid sets none, so only links shared
        // here carry it.
        web.setDescription("网购先领隐藏优惠,省钱省下一部iphone X");//描述
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        // WEIXIN and WEIXIN_CIRCLE both depend on the WEIXIN client, so one check covers both; for
        // example, platform WEIXIN_CIRCLE with no client installed shows the toast and returns.
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.Companion.show(context, "请先安装微信客户端");
                return;
            }
        } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            if (!umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                ToastUtils.Companion.show(context, "请先安装QQ客户端");
                return;
            }
        }
        // Reached when the platform's client is installed or when the platform falls outside both
        // checked groups.
        new ShareAction(context).withMedia(web)
                .setPlatform(platform).share();
    }

    /**
     * Shares url with a fixed title, fixed description and the launcher icon as thumbnail, so only
     * the link changes from call to call.
     */
    public static void showShareWebPlus(Activity context, String url) {
        new QMUIBottomSheet.BottomGridSheetBuilder(context)
                .addItem(R.mipmap.share_wechat, "微信", 0, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.share_circle, "朋友圈", 1, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.share_qq, "QQ", 2, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.share_qzone, "QQ空间", 3, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        int tag = (int) itemView.getTag();
                        UMShareAPI umShareAPI = UMShareAPI.get(context);
                        // The thumbnail comes from a drawable resource id rather than a string or
                        // bitmap, so it is the same for every share.
                        UMImage thumb = new UMImage(context, R.mipmap.ic_launcher);
                        UMWeb web = new UMWeb(url);
                        web.setTitle("葡萄精选商城");//标题
                        web.setThumb(thumb);  //缩略图
                        web.setDescription("边省边赚  开启PLUS尊享权益");//描述
                        // Unlike the other sheets, the UMWeb is fully built before the switch,
                        // even on a path that returns at the install check.
                        switch (tag) {
                            case 0:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.show(context, "请先安装微信客户端");
                                    return;
                                }
                                new ShareAction(context).withMedia(web)
                                        .setPlatform(SHARE_MEDIA.WEIXIN).share();
                                break;
                            case 1:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.show(context, "请先安装微信客户端");
                                    return;
                                }
                                new ShareAction(context).withMedia(web)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                                break;
                            case 2:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.show(context, "请先安装QQ客户端");
                                    return;
                                }
                                new ShareAction(context).withMedia(web)
                                        .setPlatform(SHARE_MEDIA.QQ).share();
                                break;
                            case 3:
                                if (!umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.show(context, "请先安装QQ客户端");
                                    return;
                                }
                                new ShareAction(context).withMedia(web)
                                        .setPlatform(SHARE_MEDIA.QZONE).share();
                                break;
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Bitmap counterpart of shareWeb. It uses the same grouped install checks and early return
     * with a toast, then shares the scaled image; platforms outside both groups are shared
     * unchecked.
     */
    public static void shareBitmap(Activity context, SHARE_MEDIA platform, Bitmap pic) {
        UMImage thumb = new UMImage(context, pic);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        thumb.setThumb(thumb);
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.Companion.show(context, "请先安装微信客户端");
                return;
            }
        } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            if (!umShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                ToastUtils.Companion.show(context, "请先安装QQ客户端");
                return;
            }
        }
        new ShareAction(context).withMedia(thumb)
                .setPlatform(platform).share();
    }

    /**
     * Sends several image files at once through an explicit ACTION_SEND_MULTIPLE intent instead of
     * the share SDK, so no UMShareAPI install check is made. Files that do not exist are skipped,
     * and if none remain the method returns with no toast and no launch.
     */
    public static void shareMoreImageToWXCirle1(Context context, String Kdescription, List<File> paths ) {
        // Logs the whole incoming list, including files that the loop below will drop.
        Logger.e("paths"+paths.toString());
        Intent intent = new Intent();
        // The explicit component sends the intent to that one activity in package com.tencent.mm
        // instead of showing a chooser. If that activity is absent, a toast is shown and nothing
        // is launched.
        ComponentName comp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        ArrayList<Uri> imagelist = new ArrayList<Uri>();
        // Only existing files become file Uris; for example, with three paths where one file is
        // missing, two Uris are sent and the missing one is ignored.
        for(File file:paths){
            if(file.exists())
                imagelist.add( Uri.fromFile(file));
        }
        // Returning here before resolveActivity means an empty result gives no feedback, even if
        // the target app is missing.
        if(imagelist.size()==0)
            return;
        intent.setType("image/*");
        // EXTRA_STREAM is the key receivers of ACTION_SEND_MULTIPLE read for the list of items to
        // share.
        intent.putExtra(Intent.EXTRA_STREAM, imagelist);
        // The caption goes under the key Kdescription, which only the receiving activity
        // interprets.
        intent.putExtra("Kdescription",Kdescription);
        // This check runs after the component, action and type are all set, since it resolves the
        // finished intent.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtils.Companion.show(context, "请先安装微信客户端");
            return;
        }
        // Reached only when at least one file exists and the explicit component resolves.
        context.startActivity(intent);
        // Logs the launch time in milliseconds since the epoch.
        Log.e("跳转",System.currentTimeMillis()+"");
    }

    /**
     * Shares text together with an image taken from a resource id to the given platform. Unlike
     * shareWeb and shareBitmap, it makes no install check and shows no toast before sharing.
     */
    public static final void shareText(Activity context, SHARE_MEDIA platform, String text,int pic) {
        UMImage image = new UMImage(context,pic);
        new ShareAction(context).withText(text).withMedia(image).setPlatform(platform).share();
    }

    /**
     * Shares a bitmap only to WEIXIN, without a sheet. The install check comes first, so no
     * UMImage is built when the client is missing.
     */
    public static void showSharePosterWX(final Activity context, Bitmap pic) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        if (!umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.Companion.show(context, "请先安装微信客户端");
            return;
        }
        UMImage thumb = new UMImage(context, pic);
        // Uses the same SCALE compression style and self-thumbnail setup as showShareImg and
        // shareBitmap.
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        thumb.setThumb(thumb);
        new ShareAction(context).withMedia(thumb)
                .setPlatform(SHARE_MEDIA.WEIXIN).share();
    }

    /**
     * Puts msg on the system clipboard as plain text and confirms with a toast; it is called only
     * by showShareSuperRed, before that method opens its sheet.
     */
    private static void copyMsg(Activity context, String msg) {
        // The cast relies on CLIPBOARD_SERVICE returning a ClipboardManager, as Android defines
        // for that service name.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText(null, msg);
        // Setting the primary clip replaces whatever the clipboard held before.
        cm.setPrimaryClip(clipData);
        // The toast is shown right after the clip is set, so it appears as soon as
        // showShareSuperRed runs.
        ToastUtils.Companion.show(context, "复制成功");
    }
}
