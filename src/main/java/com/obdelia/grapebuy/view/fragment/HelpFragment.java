/*
 * Shows a static help page: a title placed in a header that comes from a ViewStub, a back button
 * that hands control to the host activity, and a block of frequently asked questions. The
 * questions come from one fixed HTML string in initView. That string is parsed and then flattened
 * to plain text before it is put in mTvHelp. No request or presenter is involved, so everything on
 * screen is set up once, when the view is created.
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;

public class HelpFragment extends BaseFragment {


    /**
     * Receives the flattened help text at the end of initView, so it must already be bound when
     * that line runs or setText throws a NullPointerException.
     */
    @BindView(R.id.tv_help)
    TextView mTvHelp;

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because nothing on this page is loaded; all of its content is built locally
        // in initView.
        return null;
    }

    @Override
    protected int createViewLayoutId() {
        // The layout that initView searches for the title stub, the help text view and the back
        // button.
        return R.layout.fragment_help;
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // The title view lives in the layout behind this stub, so it can be found only after
        // inflate(). Looking up tv_title before that returns null, and the setText call two lines
        // down would then crash. A ViewStub can be inflated only once, since a second inflate()
        // throws IllegalStateException, so this code relies on initView running once per created
        // view.
        ViewStub viewStub = rootView.findViewById(R.id.vs_type_0);
        viewStub.inflate();
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        // The header title comes from a string resource, separate from the HTML body.
        tvTitle.setText(getString(R.string.index_mash_new_text));

        // Holds seven numbered questions, each a paragraph followed by one or more answer
        // paragraphs. The head holds only meta tags and an empty title, so it adds no visible
        // text. The empty inline-block spans before each answer add no characters either, so their
        // CSS width has no effect on the final plain text. Edit this text as HTML and keep the
        // inner quotes escaped for Java.
        String content = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta http-equiv=\"Content-Style-Type\" content=\"text/css\" /><meta name=\"generator\" content=\"Aspose.Words for .NET 15.1.0.0\" /><title></title></head><body><div><p style=\"margin:0pt\"><span style=\"font-family:'Times New Roman'; font-size:12pt\">1.如何使用葡萄购领劵及使用优惠劵</span></p><p style=\"margin:0pt\"><span style=\"width:36pt; text-indent:0pt; display:inline-block\"></span><span style=\"font-family:'Times New Roman'; font-size:12pt\">点击商品进入详情页，在详情页点击【立即领劵】，跳转到领劵页后点击领劵，领劵成功后会自动跳转到宝贝页面，加入购物车后即可使用优惠劵</span></p><p style=\"margin:0pt\"><span style=\"font-family:'Times New Roman'; font-size:12pt\">2.如何生成海报邀请好友注册葡萄购？</span></p><p style=\"margin:0pt\"><span style=\"width:36pt; text-indent:0pt; display:inline-block\"></span><span style=\"font-family:'Times New Roman'; font-size:12pt\">打开app【首页】---【我的】---【邀请好友】生成海报后，即可分享给好友。好友通过海报扫码注册后自动成为邀请人下级用户</span></p><p style=\"margin:0pt\"><span style=\"font-family:'Times New Roman'; font-size:12pt\">3.为什么我正常下单后很久没有返利？</span></p><p style=\"margin:0pt\"><span style=\"width:36pt; text-indent:0pt; display:inline-block\"></span><span style=\"font-family:'Times New Roman'; font-size:12pt\">\"通过葡萄购下单后，正常情况下系统将会在下单后15分钟内同步返利，特殊情况会有延迟，延迟一般不会超过30分钟，如果超出30分钟仍未同步，请通过“手动找回”查找订单。</span></p><p style=\"margin:0pt\"><span style=\"font-family:'Times New Roman'; font-size:12pt\">“手动找回”操作：请在首页进入「我的」——「淘宝/天猫订单」——「找回订单」，输入订单号即可找回。 \"</span></p><p style=\"margin:0pt\"><span style=\"font-family:'Times New Roman'; font-size:12pt\">4.如何提现及提现未到账</span></p><p style=\"margin:0pt\"><span style=\"width:36pt; text-indent:0pt; display:inline-block\"></span><span style=\"font-family:'Times New Roman'; font-size:12pt\">暂时只支持支付宝提现。点击“我的”---“查看报表”---“立即提现”，绑定的支付宝账号，余额在24小时之内会直接到账（最低0.1元可提现）</span></p><p style=\"margin:0pt\"><span style=\"font-family:'Times New Roman'; font-size:12pt\">5.葡萄购什么时候可以提现？</span></p><p style=\"margin:0pt\"><span style=\"width:36pt; text-indent:0pt; display:inline-block\"></span><span style=\"font-family:'Times New Roman'; font-size:12pt\">返利时间是由各电商平台定的，葡萄购根据不同平台结算时间给用户进行结算。</span></p><p style=\"margin:0pt\"><span style=\"width:36pt; text-indent:0pt; display:inline-block\"></span><span style=\"font-family:'Times New Roman'; font-size:12pt\">综合各平台结算时间，葡萄购每月21号结算上月确认收货的订单，具体到账时间根据实际情况所定。</span></p><p style=\"margin:0pt\"><span style=\"width:36pt; text-indent:0pt; display:inline-block\"></span><span style=\"font-family:'Times New Roman'; font-size:12pt\">各电商平台返现时间计算规则比较复杂，以下是返利时间为：</span></p><p style=\"margin:0pt\"><span style=\"width:36pt; text-indent:0pt; display:inline-block\"></span><span style=\"font-family:'Times New Roman'; font-size:12pt\">&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; 1、淘宝和京东：这个月确认的订单，会在下个月21号返利可提现</span></p><p style=\"margin:0pt\"><span style=\"width:36pt; text-indent:0pt; display:inline-block\"></span><span style=\"font-family:'Times New Roman'; font-size:12pt\">&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; 2、拼多多：这个月确认的，部分商品这个月可提部分商品下个月可提</span></p><p style=\"margin:0pt\"><span style=\"width:36pt; text-indent:0pt; display:inline-block\"></span><span style=\"font-family:'Times New Roman'; font-size:12pt\">&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; 3、唯品会：上月所有确认收货且无退货退款的正常订单，佣金会在21日起的10个工作日之内到账。</span></p><p style=\"margin:0pt\"><span style=\"width:36pt; text-indent:0pt; display:inline-block\"></span><span style=\"font-family:'Times New Roman'; font-size:12pt\">在这里说明下，确认订单指：已经确认收货的订单且无退货退款情况</span></p><p style=\"margin:0pt\"><span style=\"font-family:'Times New Roman'; font-size:12pt\">6.最新版本客户端从哪里下载？</span></p><p style=\"margin:0pt\"><span style=\"width:36pt; text-indent:0pt; display:inline-block\"></span><span style=\"font-family:'Times New Roman'; font-size:12pt\">App现已入驻各大应用商城，欢迎下载及更新。如有疑问，请联系在线客服。微信号【helpdesk-0001】</span></p><p style=\"margin:0pt\"><span style=\"font-family:'Times New Roman'; font-size:12pt\">7.唯品会返利流程</span></p><p style=\"margin:0pt\"><span style=\"width:36pt; text-indent:0pt; display:inline-block\"></span><span style=\"font-family:'Times New Roman'; font-size:12pt\">【通过葡萄购下单购买】---【下单后2小时左右订单同步】---【21号结算上月确认收货订单，金额会在10个工作日到账】</span></p><p style=\"margin:0pt\"><span style=\"font-family:'Times New Roman'; font-size:12pt\">&#xa0;</span></p></div></body></html>";
        // Calling toString() on the parsed result drops every span. The TextView gets plain text:
        // paragraphs become line breaks and &nbsp; entities become spaces, which gives the
        // indented lines. Styling has to be rebuilt as spans if it is wanted.
        mTvHelp.setText(Html.fromHtml(content).toString());
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // Delegates to the host activity's back handling, so the arrow behaves like the system
        // back key.
        getActivity().onBackPressed();
    }
}
