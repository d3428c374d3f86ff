package com.selritix.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A headline card with the sub cards shown under it.
 */
public class Card extends BaseCard {
	private List<BaseCard> subCards = new ArrayList<BaseCard>();

	public Card(int drawable, String description) {
		super(drawable, description);
	}

	public void AppendCard(BaseCard card) {
		subCards.add(card);
	}

	public List<BaseCard> getSubCards() {
		return subCards;
	}
}
