/*
 * Maps each IMMessage to one of the seven view types and builds the matching MessageViewHolder
 * subclass for a fresh row, or takes the holder back from a recycled row's tag. It also resolves
 * sender uids against the user list it is given. Holders call back into getUser through the
 * creator passed to them in init, so every row's avatar and name lookup goes through the LRU cache
 * kept here.
 */
package com.taldator.travelcircle.adapter.messagechildview;

import android.content.Context;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.taldator.main.R;
import com.taldator.travelcircle.adapter.messagechildview.impl.CardTypeHolder;
import com.taldator.travelcircle.adapter.messagechildview.impl.EmptyTypeHolder;
import com.taldator.travelcircle.adapter.messagechildview.impl.ImageTypeHolder;
import com.taldator.travelcircle.adapter.messagechildview.impl.SubTypeAsktHolder;
import com.taldator.travelcircle.adapter.messagechildview.impl.SubTypeCommentHolder;
import com.taldator.travelcircle.adapter.messagechildview.impl.SubTypeJourneytHolder;
import com.taldator.travelcircle.adapter.messagechildview.impl.TextTypeHolder;
import com.up.freetrip.domain.im.message.IMMessage;
import com.up.freetrip.domain.thirdparty.taldator.user.BCUser;

import java.util.List;

public class MessageViewCreaterImpl extends MessageViewCreater {
    private final List<BCUser> mUsers;
    /**
     * Holds up to 3000 uid lookups, each entry counting as one. Only successful matches are
     * stored, so an unknown uid rescans the list on every call.
     */
    private final LruCache<Long, BCUser> mLruCache = new LruCache<>(3000);
    private Animation mAnimation;


    public MessageViewCreaterImpl(Context context, LayoutInflater inflater, List<BCUser> users) {
        super(context, inflater);
        mUsers = users;
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.message_item_anim);
    }

    @Override
    public View createView(View contentView, IMMessage imMessage, int viewType, int position) {
        MessageViewHolder holder = null;
        // A null contentView means there is no row to reuse. The holder is chosen from viewType
        // and given the context, inflater and this creator before createView runs, because
        // createView inflates with that inflater. The holder is then stored as the view's tag so
        // later reuse can find it.
        if (contentView == null) {
            switch (viewType) {
                case type_text:
                    holder = new TextTypeHolder();
                    break;
                case type_img:
                    holder = new ImageTypeHolder();
                    break;

                case type_card:
                    holder = new CardTypeHolder();
                    break;
                case type_link_ask:
                    holder = new SubTypeAsktHolder();
                    break;
                case type_link_comment:
                    holder = new SubTypeCommentHolder();
                    break;
                case type_link_journey:
                    holder = new SubTypeJourneytHolder();
                    break;
                case type_empty_:
                   holder = new EmptyTypeHolder();
                    break;
            }
            holder.init(mContext, mInflater, this);
            contentView = holder.createView();
            contentView.setTag(holder);
        } else {
            // A recycled view is cast back to the holder stored when it was built, so it must come
            // from a call with the same viewType.
            holder = (MessageViewHolder) contentView.getTag();
        }
        // Binding runs on fresh and reused rows alike, so a holder may receive views still showing
        // the previous message.
        holder.initData(imMessage);
        return contentView;
    }

    @Override
    public int getItemViewType(IMMessage imMessage, int position) {
        // Top-level type 103 and link subtype 2002 both give card, and link subtype 2001 gives
        // image, the same as type 101. A 102 message with an unlisted subtype keeps this type_text
        // start value, while an unlisted top-level type falls to type_empty_. Example: type 102
        // with subtype 2004 returns type_link_ask (3).
        int result = type_text;
        switch (imMessage.getType()) {
            case 103:
                result = type_card;
                break;
            case 102:
                // 链接消息按子类型区分
                switch (imMessage.getSubType()) {
                    case 2001:
                        result = type_img;
                        break;
                    case 2002:
                        result = type_card;
                        break;
                    case 2003:
                        result = type_link_journey;
                        break;
                    case 2004:
                        result = type_link_ask;
                        break;
                    case 2005:
                        result = type_link_comment;
                        break;
                    case 2000:
                        result = type_text;
                        break;
                }
                break;
            case 101:
                result = type_img;
                break;
            case 100:
                result = type_text;
                break;
            default:
                result = type_empty_;
                break;
        }
        return result;
    }

    @Override
    public int getViewTypeCount() {
        return typeCount;
    }

    @Override
    public BCUser getUser(long rid) {
        // Checks the cache first, then scans mUsers in order, skipping null entries. The first
        // user whose uid equals rid is cached and returned. A null or empty list, or no match,
        // gives null.
        BCUser bcuser = mLruCache.get(rid);
        if(bcuser != null) return bcuser;
        if(mUsers == null || mUsers.size() <= 0) return null;
        for(BCUser user : mUsers){
            if(user != null){
                if(user.getUid() == rid) {
                    mLruCache.put(rid, user);
                    return user;
                }
            }
        }
        return null;
    }

}
