/*
 * Shows a fixed set of four news-style cards in a ListView. onCreateView inflates the layout,
 * builds the card list with getItems and passes it to a CardAdapter, which the list view then
 * uses. Each card has a lead picture and headline, followed by three smaller BaseCard entries
 * appended to it. Nothing is loaded from outside: all pictures are drawable resources and all text
 * is written into the code.
 */
package com.selritix.view.TabManager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selritix.Entity.BaseCard;
import com.selritix.Entity.Card;
import com.selritix.activity.R;
import com.selritix.adapter.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class ManagerTab02Fragment extends Fragment {
    private ListView mListView;
    private CardAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_main,container,false);

        mListView = (ListView)view.findViewById(R.id.m_listView);
        // getItems runs each time the view is created, so a recreated view gets a new list of
        // cards rather than reusing an earlier one.
        mAdapter = new CardAdapter(getActivity(),getItems());
        mListView.setAdapter(mAdapter);

        return view;

    }

    /**
     * <p>构造一个Card集合, 每个Card中有三张 BaseCard</p>
     */
    private List<Card> getItems() {
        // Builds four cards in the same way: a Card with the lead picture and a numbered headline,
        // then three BaseCards appended in order. The list order here is the order in which the
        // adapter receives the cards.
        List<Card> mCards = new ArrayList<Card>();

        Card mCard = new Card(R.drawable.pic_a,"这是第一个头条信息");
        BaseCard mBaseCard1  = new BaseCard(R.drawable.pic_b,"习近平接受班禅拜见 勉励其努力修行(图)");
        BaseCard mBaseCard2  = new BaseCard(R.drawable.pic_c,"昂山素季将访北京上海云南 中国大使罕见送行");
        BaseCard mBaseCard3  = new BaseCard(R.drawable.pic_d,"上海5千张\"内鬼车牌\"流出 揭秘垄断生意");
        mCard.AppendCard(mBaseCard1);
        mCard.AppendCard(mBaseCard2);
        mCard.AppendCard(mBaseCard3);
        mCards.add(mCard);

        Card mCard1 = new Card(R.drawable.pic_a,"这是第二个头条信息");
        BaseCard mBaseCard11  = new BaseCard(R.drawable.pic_b,"河北殉职公安政委之子目睹母亲跳楼痛哭流涕");
        BaseCard mBaseCard21  = new BaseCard(R.drawable.pic_b,"吉林延边驻军击毙1名疑似非法越境人员");
        BaseCard mBaseCard31  = new BaseCard(R.drawable.pic_b,"女巨贪杨秀珠在美申请庇护 受审面部浮肿");
        mCard1.AppendCard(mBaseCard11);
        mCard1.AppendCard(mBaseCard21);
        mCard1.AppendCard(mBaseCard31);
        mCards.add(mCard1);


        Card mCard2 = new Card(R.drawable.pic_a,"这是第三个头条信息");
        BaseCard mBaseCard12  = new BaseCard(R.drawable.pic_c,"陈云纪录片将播出 陈家第三代首亮相荧幕(图)");
        BaseCard mBaseCard22  = new BaseCard(R.drawable.pic_c,"中朝边境非法越境为何屡禁不绝 如何打击");
        BaseCard mBaseCard32  = new BaseCard(R.drawable.pic_c,"中国颁布新文件:民船战时可迅速转为军用(图)");
        mCard2.AppendCard(mBaseCard12);
        mCard2.AppendCard(mBaseCard22);
        mCard2.AppendCard(mBaseCard32);
        mCards.add(mCard2);

        Card mCard3 = new Card(R.drawable.pic_a,"这是第四个头条信息");
        BaseCard mBaseCard13  = new BaseCard(R.drawable.pic_d,"江西高考替考点被曝出现大量弃考 官方回应");
        BaseCard mBaseCard23  = new BaseCard(R.drawable.pic_d,"毕节4名留守儿童疑喝药自杀 仅吃玉米面度日");
        BaseCard mBaseCard33  = new BaseCard(R.drawable.pic_d,"四川资阳男子杀哨兵夺枪 今日被枪决(图)");
        mCard3.AppendCard(mBaseCard13);
        mCard3.AppendCard(mBaseCard23);
        mCard3.AppendCard(mBaseCard33);
        mCards.add(mCard3);

        return mCards;
    }

    /**
     * Adds nothing beyond the superclass call; all setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
