#!/usr/bin/env python3
"""Stand-in for the app's own backend server, which can't be had here (not the real service).

A small HTTP server on 127.0.0.1 that serves the endpoints the app calls, under the same paths and
the same BaseResponse {err_code, err_msg, payload} envelope, keeping all state in memory:
accounts registered by e-mail code and password, tokens issued, checked and refreshed (401 on a
bad or expired token), the app config and a small catalogue (catalogue.json) paged by
last_id/size. There is no mail: the last code sent to an address is read back from
GET /_stub/email-code?email=…; GET /_stub/points?email=…&points=N grants points so that a test can
cash out; GET /_stub/tiktok-follow?email=…&tt_username=… records what TikTok would report (the user
now follows that account), which a taken follow mission is checked against; GET
/_stub/app-config?checking_stage=N sets the app's mode (2: video makers), with &upgrade_type=1|2
&version=… an upgrade to offer (1 optional, 2 required).

Every URL it hands out is built from the address the request came to (its Host), written
"{base}" in catalogue.json and the replies; /media/… serves only the files under media/ and the
uploads, with the content type of their extension; the app config's web pages are small HTML
pages. Points are kept in a ledger (the points page's records), and an invited friend's earnings
give the inviter their share.

    python3 stubs/backend/server.py [--port 8480] [--token-ttl SECONDS]

It prints "listening on PORT" once it serves (--port 0 picks a free port).
"""
import argparse
import html
import json
import mimetypes
import os
import re
import secrets
import threading
import time
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

API = "/api/a/tt/1.0/"
HERE = os.path.dirname(os.path.abspath(__file__))
CATALOGUE = json.load(open(os.path.join(HERE, "catalogue.json")))


class ApiError(Exception):
    def __init__(self, code, message, status=200, payload=None):
        super().__init__(message)
        self.code, self.message, self.status, self.payload = code, message, status, payload or {}


class State:
    """Users, codes and tokens, in memory; every method runs under one lock."""

    def __init__(self, token_ttl):
        self.lock = threading.Lock()
        self.token_ttl = token_ttl
        self.users = {}            # id -> user dict (with password, email)
        self.codes = {}            # email -> last code sent
        self.verified = {}         # verification token -> email
        self.tokens = {}           # access token -> (user id, expiry)
        self.refresh_tokens = {}   # refresh token -> user id
        self.followers = {}        # user id -> followers gained from follow missions
        self.ledger = {}           # user id -> points records {id, amount, desc, time_ts}, oldest first
        self.mentor_log = {}       # user id -> rewards earned from invited friends, oldest first
        self.check_ins = {}        # user id -> dates (YYYY-MM-DD) of the current check-in cycle
        self.cash_outs = {}        # user id -> cash-out records, newest last
        self.follow_tasks = {}     # user id -> {follow target id: status (0 open, 1 taken, 3 rewarded)}
        self.follow_cooldown = {}  # user id -> time before which no follow mission can be taken
        self.tiktok_follows = set()  # (user id, followed TikTok username): what TikTok would report
        self.messages = {}         # user id -> messages not yet fetched
        self.orders = {}           # order (user sale) id -> {id, user, sale_id, status, content, hashtag}
        self.uploads = {}          # upload id -> {user, filename, data}: files sent to comm/upload-img
        self.video_orders = {}     # user id -> video-maker submissions {task, upload, status}
        self.push_tokens = set()   # push tokens of devices, sent before sign-in or after

    def user_by_email(self, email):
        return next((u for u in self.users.values() if u["email"] == email), None)

    def send_code(self, email):
        if not email:
            raise ApiError(1001, "email required")
        code = "%04d" % secrets.randbelow(10000)
        self.codes[email] = code
        return {"code": None, "email": email, "retry_second": 60}

    def check_code(self, email, code):
        if not email or self.codes.get(email) != code:
            raise ApiError(1002, "invalid verification code")
        del self.codes[email]

    def verify_code(self, email, code):
        self.check_code(email, code)
        token = secrets.token_hex(16)
        self.verified[token] = email
        return {"token": token}

    def create_user(self, email, password, invite_code=None):
        if not email or not password:
            raise ApiError(1003, "email and password required")
        if self.user_by_email(email):
            raise ApiError(1004, "account already exists")
        uid = len(self.users) + 1
        self.users[uid] = {
            "id": uid, "email": email, "password": password, "username": email, "nickname": email.split("@")[0],
            "avatar": None, "points": 0, "balance": "0.00", "tt_username": None, "tt_display_name": None,
            "tt_union_id": None, "tt_uid": None, "show_profile_red_dot": False, "video_users": [],
            "invite_code": secrets.token_hex(3).upper(), "invited_by": invite_code,
        }
        return self.login(self.users[uid])

    def login(self, user):
        token, refresh = secrets.token_hex(16), secrets.token_hex(16)
        exp = int(time.time()) + self.token_ttl
        self.tokens[token] = (user["id"], exp)
        self.refresh_tokens[refresh] = user["id"]
        return dict(self.public(user), token=token, refresh_token=refresh, exp=exp)

    def refresh(self, refresh_token):
        uid = self.refresh_tokens.pop(refresh_token, None)
        if uid is None or uid not in self.users:
            raise ApiError(401, "invalid refresh token", 401)
        return self.login(self.users[uid])

    def user_for(self, authorization):
        token = (authorization or "").removeprefix("Bearer ").strip()
        uid, exp = self.tokens.get(token, (None, 0))
        if uid is None or exp < time.time() or uid not in self.users:
            raise ApiError(401, "unauthorized", 401)
        return self.users[uid]

    def add_points(self, user, points, desc, share=True):
        """Changes a user's points with a ledger record; an inviter gets their share of earnings."""
        user["points"] += points
        ledger = self.ledger.setdefault(user["id"], [])
        ledger.append({"id": len(ledger) + 1, "amount": points, "desc": desc, "time_ts": int(time.time())})
        mentor = next((u for u in self.users.values() if u["invite_code"] == user["invited_by"]), None)
        reward = points * CATALOGUE["friend_reward_percent"] // 100
        if share and mentor and reward > 0:
            self.add_points(mentor, reward, "Reward from your friend %s" % user["nickname"], share=False)
            log = self.mentor_log.setdefault(mentor["id"], [])
            log.append({"id": len(log) + 1, "amount": str(reward), "title": user["nickname"],
                        "create_time": time.strftime("%Y-%m-%d %H:%M")})

    def earned(self, user, since=0):
        """Points the user earned (not spent) since a time."""
        return sum(r["amount"] for r in self.ledger.get(user["id"], []) if r["amount"] > 0 and r["time_ts"] >= since)

    @staticmethod
    def public(user):
        return {k: v for k, v in user.items() if k not in ("password", "invite_code", "invited_by")}


def dollars(points):
    return "%.2f" % (points / CATALOGUE["points_per_dollar"])


def page_by_last_id(items, last_id, size):
    """Items after the one whose id is last_id (from the start when none), size at most."""
    start = 0
    if last_id:
        ids = [str(item["id"]) for item in items]
        start = ids.index(last_id) + 1 if last_id in ids else len(items)
    chunk = items[start:start + max(1, size)]
    return {"data": chunk, "last_id": str(chunk[-1]["id"]) if chunk else last_id}


def routes(state):
    """path -> handler(body, query, headers) -> payload, for the endpoints the app calls."""

    def check_in_page(user, body, query):
        rewards = CATALOGUE["check_in_rewards"]
        days = state.check_ins.get(user["id"], [])
        return {
            "is_sign_in": int(time.strftime("%Y-%m-%d") in days),
            "is_sign_in_all": int(len(days) >= len(rewards)),
            "reward_followers_total": sum(rewards[:len(days)]),
            "daily_list": [{"day_num": i + 1, "is_done": int(i < len(days)), "reward_follower_cnt": r}
                           for i, r in enumerate(rewards)],
        }

    def check_in(user, body, query):
        rewards = CATALOGUE["check_in_rewards"]
        days = state.check_ins.setdefault(user["id"], [])
        today = time.strftime("%Y-%m-%d")
        if today in days:
            raise ApiError(3001, "already checked in today")
        if len(days) >= len(rewards):
            days.clear()
        days.append(today)
        return {"reward_follower_cnt": rewards[len(days) - 1]}

    def cash_out_page(user, body, query):
        records = state.cash_outs.get(user["id"], [])
        return {
            "can_cashout_amount": "%.2f" % (user["points"] / CATALOGUE["points_per_dollar"]),
            "cashout_account": records[-1]["account"] if records else None,
            "cashout_amount_list": CATALOGUE["cash_out_amounts"],
        }

    def cash_out(user, body, query):
        option = next((o for o in CATALOGUE["cash_out_amounts"] if o["amount"] == body.get("amount")), None)
        if option is None:
            raise ApiError(4001, "choose an amount")
        if not body.get("cashout_account"):
            raise ApiError(4002, "enter your PayPal account")
        if user["points"] < option["cost_coins"]:
            raise ApiError(4003, "not enough points")
        state.add_points(user, -option["cost_coins"], "Cash out $" + option["amount"])
        state.cash_outs.setdefault(user["id"], []).append({"amount": option["amount"], "cost": option["cost_coins"],
                                                           "account": body["cashout_account"], "ts": int(time.time())})
        # the payout message (type 5: amount and PayPal account) reaches the app with its next fetch
        state.messages.setdefault(user["id"], []).append({
            "id": len(state.cash_outs[user["id"]]), "type": 5, "message_type": 1, "expire_at": None,
            "body": {"amount": float(option["receiving_amount"]), "account": body["cashout_account"]}})
        return {}

    def follow_targets(user):
        """Accounts to follow: the catalogue's and other users' bound TikTok accounts."""
        others = [{"id": 1000 + u["id"], "avatar_url": u["avatar"], "nickname": u["nickname"],
                   "tt_display_name": u["tt_display_name"], "tt_username": u["tt_username"], "tt_signature": None,
                   "tt_profile_url": "https://www.tiktok.com/@%s" % u["tt_username"]}
                  for u in state.users.values() if u["tt_username"] and u["id"] != user["id"]]
        return CATALOGUE["follow_targets"] + others

    def follow_task(user, task_id):
        target = next((t for t in follow_targets(user) if t["id"] == task_id), None)
        if target is None:
            raise ApiError(5001, "no such mission")
        return target, state.follow_tasks.setdefault(user["id"], {})

    def verify_follow(user, target, tasks):
        """A taken mission whose account the user now follows on TikTok earns its reward once."""
        if tasks.get(target["id"]) == 1 and (user["id"], target["tt_username"]) in state.tiktok_follows:
            tasks[target["id"]] = 3
            state.add_points(user, CATALOGUE["follow_reward_points"], "Followed @" + target["tt_username"])
            user["follow_points"] = user.get("follow_points", 0) + CATALOGUE["follow_reward_points"]
            if target["id"] > 1000:  # another user's account: they gain this user as a follower
                state.followers.setdefault(target["id"] - 1000, []).append(
                    {"img": user["avatar"], "title": user["tt_display_name"] or user["nickname"], "ts": int(time.time()),
                     "type": "follow", "desc": "@" + user["tt_username"]})
            return {"avatar_url": target["avatar_url"], "tt_display_name": target["tt_display_name"],
                    "tt_username": target["tt_username"], "status": 1, "reward": CATALOGUE["follow_reward_points"]}
        return None

    def user_data(user):
        """The user as the page-info replies show them."""
        return {k: user[k] for k in ("avatar", "nickname", "tt_display_name", "tt_username")}

    def follow_list(user, body, query):
        tasks = state.follow_tasks.get(user["id"], {})
        items = [dict(t, status=tasks.get(t["id"], 0)) for t in follow_targets(user)]
        return page_by_last_id(items, query.get("last_id"), int(query.get("size", 20)))

    def follow_page(user, body, query):
        return {"avatar_url": user["avatar"], "earn_points": user.get("follow_points", 0), "remind": None,
                "following_cnt": sum(1 for s in state.follow_tasks.get(user["id"], {}).values() if s == 3),
                "user_data": user_data(user)}

    def follow_detail(user, body, query):
        target, tasks = follow_task(user, int(query.get("id", 0)))
        remind = verify_follow(user, target, tasks)
        return dict({k: target[k] for k in ("id", "avatar_url", "tt_display_name", "tt_profile_url", "tt_username")},
                    status=tasks.get(target["id"], 0), remind=remind)

    def follow_countdown(user, body, query):
        left = max(0, int(state.follow_cooldown.get(user["id"], 0) - time.time()))
        return {"countdown": left, "countdown_tips": "Next follow in __" if left else None}

    def follow_receive(user, body, query):
        target, tasks = follow_task(user, body.get("id"))
        if not user["tt_username"]:
            raise ApiError(21001, "link your TikTok account first")
        if state.follow_cooldown.get(user["id"], 0) > time.time():
            raise ApiError(21004, "wait for the countdown before the next follow")
        if tasks.get(target["id"], 0) != 0:
            raise ApiError(21005, "mission already taken")
        tasks[target["id"]] = 1
        state.follow_cooldown[user["id"]] = time.time() + CATALOGUE["follow_cooldown_seconds"]
        return {"tt_profile_url": target["tt_profile_url"]}

    def follow_cancel(user, body, query):
        target, tasks = follow_task(user, body.get("id"))
        if tasks.get(target["id"]) != 1:
            raise ApiError(21006, "mission not in progress")
        tasks[target["id"]] = 0
        return {}

    def follow_check(user, body, query):
        tasks = state.follow_tasks.get(user["id"], {})
        for target in follow_targets(user):
            verify_follow(user, target, tasks)
        return {}

    # Sales tasks: a user takes one task at a time; the order runs 3 (in progress) -> 4 (submitted,
    # under review); 7 is quit. CargoDetailModel status for a task: 2 can be taken, 3 the user's own
    # order is in progress, 4 it is under review.
    def sale_task(task_id):
        task = next((t for t in CATALOGUE["sale_tasks"] if t["id"] == task_id), None)
        if task is None:
            raise ApiError(6001, "no such task")
        return task

    def ongoing(user):
        return next((o for o in state.orders.values() if o["user"] == user["id"] and o["status"] in (3, 6)), None)

    def time_left(order):
        """Seconds left on an order in progress, counted from when it was taken."""
        if order is None or order["status"] != 3:
            return None
        return max(0, int(order["taken"] + sale_task(order["sale_id"])["ongoing_minutes"] * 60 - time.time()))

    def own_order(user, task):
        return next((o for o in state.orders.values() if o["user"] == user["id"] and o["sale_id"] == task["id"]
                     and o["status"] != 7), None)

    def sale_card(user, task):
        """A task row: show_status 0 while the user can take it, 1 once they have."""
        order = own_order(user, task)
        return dict({k: task[k] for k in ("id", "earn", "cover_img", "title", "price", "month_sales", "task_tags",
                                          "region", "region_flag_url", "reward")},
                    show_status=1 if order else 0, ongoing_countdown=time_left(order),
                    valid_countdown=time_left(ongoing(user)))

    def detail(user, task, order):
        return dict({k: task[k] for k in ("title", "img_list", "product_url", "add_showcase_img_list",
                                          "publish_img_list", "copy_link_img_list", "publish_video_file_url",
                                          "reward")},
                    ongoing_hours=-(-task["ongoing_minutes"] // 60),  # whole hours, rounded up
                    status=order["status"] if order else 2, ongoing_user_sale_id=order["id"] if order else None,
                    ongoing_countdown=time_left(order), valid_countdown=time_left(ongoing(user)),
                    finish_reward=task["earn"],
                    finish_user_cnt=sum(1 for o in state.orders.values() if o["sale_id"] == task["id"] and o["status"] == 5),
                    publish_video_url=None, login_flag=1, sale_tt_flag=1, tt_user=None, verify_reason=None,
                    valid_tip=None, valid_countdown_txt=None, submit_content=order["content"] if order else None,
                    material_url=task["material_url"] if order else None,
                    material_hashtag_content=order["hashtag"] if order else None)

    def sale_list(user, body, query):
        page, size = int(query.get("page", 1)), int(query.get("size", 20))
        items = CATALOGUE["sale_tasks"][(page - 1) * size:page * size]
        return {"data": [sale_card(user, t) for t in items], "finished": page * size >= len(CATALOGUE["sale_tasks"]),
                "page": page, "size": size}

    def optional_user(handler):
        """Served signed in or not: a signed-out user sees the page without their own data."""
        def serve(body, query, headers):
            try:
                user = state.user_for(headers.get("Authorization"))
            except ApiError:
                user = {"id": None, "points": 0, "avatar": None, "nickname": None, "tt_display_name": None,
                        "tt_username": None, "video_users": [], "invited_by": None}
            return handler(user, body, query)
        return serve

    def sale_page(user, body, query):
        done = [o for o in state.orders.values() if o["user"] == user["id"] and o["status"] == 5]
        today = time.mktime(time.strptime(time.strftime("%Y-%m-%d"), "%Y-%m-%d"))
        cashed = sum(float(c["amount"]) for c in state.cash_outs.get(user["id"], []))
        return {"account": {"balance": dollars(user["points"]), "cashout": "%.2f" % cashed, "win": dollars(state.earned(user))},
                "has_user_task": 1 if ongoing(user) else 0, "invite_reward": None, "today_max_win": None,
                "today_win": str(state.earned(user, today)), "user_data": user_data(user),
                "video_users": user["video_users"], "user_sale_cnt": len(done), "total_win_coins": state.earned(user)}

    def sale_countdown(user, body, query):
        """The time left on the task in progress: no other can be taken before it ends."""
        left = time_left(ongoing(user))
        return {"valid_countdown": left or 0, "valid_countdown_txt": None,
                "valid_tip": "Your task in progress ends in" if left else None}

    def sale_receive(user, body, query):
        task = sale_task(body.get("id"))
        current = ongoing(user)
        if current:
            raise ApiError(21001, "finish your current task first", payload={"sale_id": current["sale_id"], "tt_id": None})
        if not user["tt_username"]:
            raise ApiError(21002, "link your TikTok account first")
        order_id = len(state.orders) + 1
        state.orders[order_id] = {"id": order_id, "user": user["id"], "sale_id": task["id"], "status": 3,
                                  "content": None, "hashtag": CATALOGUE["hashtags"][0], "taken": time.time()}
        return {"sale_id": task["id"], "tt_id": None}

    def sale_detail(user, body, query):
        task = sale_task(int(query.get("id", 0)))
        return detail(user, task, own_order(user, task))

    def my_order(user, order_id):
        order = state.orders.get(order_id)
        if order is None or order["user"] != user["id"]:
            raise ApiError(6002, "no such order")
        return order

    def order_detail(user, body, query):
        order = my_order(user, int(query.get("id", 0)))
        return detail(user, sale_task(order["sale_id"]), order)

    def order_list(user, body, query):
        wanted = {0: None, 2: (3, 6), 3: (4,), 4: (5,)}.get(int(query.get("status", 0)))
        page, size = int(query.get("page", 1)), int(query.get("size", 20))
        orders = [o for o in state.orders.values() if o["user"] == user["id"] and o["status"] != 7
                  and (wanted is None or o["status"] in wanted)]
        chunk = orders[(page - 1) * size:page * size]
        # the list's own status codes: 1 in progress (with its countdown), 2 under review, 3 rewarded,
        # 4 rejected
        return {"data": [dict(id=o["id"], sale_id=o["sale_id"], status={3: 1, 4: 2, 5: 3, 6: 4}[o["status"]],
                              title=sale_task(o["sale_id"])["title"], cover_img=None,
                              countdown=time_left(o), reward_amount=sale_task(o["sale_id"])["earn"],
                              reward=sale_task(o["sale_id"])["reward"], shop_name=None, status_desc=None,
                              status_label=None, status_progress=None, tt_avatar_url=None,
                              tt_display_name=user["tt_display_name"]) for o in chunk],
                "finished": page * size >= len(orders), "page": page, "size": size}

    def order_cancel(user, body, query):
        order = my_order(user, body.get("id"))
        if order["status"] not in (3, 6):
            raise ApiError(6003, "this task can no longer be quit")
        order["status"] = 7
        return {}

    def order_material(user, body, query):
        order = my_order(user, int(query.get("id", 0)))
        return {"material_url": sale_task(order["sale_id"])["material_url"], "material_hashtag_content": order["hashtag"]}

    def order_hashtag(user, body, query):
        order = my_order(user, int(query.get("id", 0)))
        tags = CATALOGUE["hashtags"]
        order["hashtag"] = tags[(tags.index(order["hashtag"]) + 1) % len(tags)]
        return {"material_hashtag_content": order["hashtag"]}

    def order_submit(user, body, query):
        order = my_order(user, body.get("id"))
        if order["status"] not in (3, 6):
            raise ApiError(6004, "this task can't be submitted")
        if "tiktok.com/" not in (body.get("content") or ""):
            raise ApiError(6005, "paste the link of your TikTok video")
        order["status"], order["content"] = 4, body["content"]
        return {}

    def followed(status):
        """The user's follow missions with the given status, as the following lists show them."""
        def handler(user, body, query):
            page, size = int(query.get("page", 1)), int(query.get("size", 20))
            tasks = state.follow_tasks.get(user["id"], {})
            rows = [{"status_label": None, "ts": None, "tt_avatar": t["avatar_url"], "tt_display_name": t["tt_display_name"],
                     "tt_username": t["tt_username"], "profile_url": t["tt_profile_url"]}
                    for t in follow_targets(user) if tasks.get(t["id"]) == status]
            return {"data": rows[(page - 1) * size:page * size], "finished": page * size >= len(rows), "page": page, "size": size}
        return handler

    def by_id(kind, query):
        item = next((i for i in CATALOGUE[kind] if i["id"] == int(query.get("id", 0))), None)
        if item is None:
            raise ApiError(7001, "not found")
        return item

    def product_detail(body, query, headers):
        p = by_id("products", query)
        return {"title": p["title"], "desc": p["desc"], "imgs": p["imgs"], "commission": p["commission"], "earnings": p["earnings"],
                "price_text": p["price_unit"] + p["price"], "tiktok_product_url": "https://www.tiktok.com/view/product/%d" % p["id"],
                "data_overview": {"total_gmv": p["gmv"], "total_units_sold": p["total_units_sold"], "affiliates": p["affiliates"],
                                  "shoppable_videos": p["shoppable_videos"]}}

    def device_push(user, body, query):
        """A device's push token, kept for the device and, signed in, for the user."""
        state.push_tokens.add(body.get("token"))
        user["push_token"] = body.get("token")
        return {}

    def invited_by(user):
        return sorted((u for u in state.users.values() if u["invited_by"] == user["invite_code"]), key=lambda u: u["id"])

    def mentor_data(user, body, query):
        points = sum(int(r["amount"]) for r in state.mentor_log.get(user["id"], []))
        return {"apprentice_num": len(invited_by(user)), "income": dollars(points), "incoming": "0.00", "rule_reward_tips": None,
                "rules": [], "share_url": "{base}/invite?code=" + user["invite_code"], "unit": "$", "total_points": points,
                "friend_reward_percent": "%d%%" % CATALOGUE["friend_reward_percent"], "invite_code": user["invite_code"],
                "max_earn_amount": "100", "max_earn_unit": "$"}

    def apprentices(user, body, query):
        offset, size = int(query.get("offset", 0)), int(query.get("size", 20))
        later = [u for u in invited_by(user) if u["id"] > offset]
        return {"data": [{"avatar": u["avatar"], "create_time": None, "id": u["id"], "nickname": u["nickname"]}
                         for u in later[:size]], "finished": len(later) <= size, "page": None, "size": size}

    def mentor_log(user, body, query):
        offset, size = int(query.get("offset", 0)), int(query.get("size", 20))
        later = [r for r in reversed(state.mentor_log.get(user["id"], [])) if not offset or r["id"] < offset]
        return {"data": later[:size], "finished": len(later) <= size, "page": None, "size": size}

    def coin_info(user, body, query):
        records = state.cash_outs.get(user["id"], [])
        return {"amount": dollars(user["points"]), "coins": user["points"], "coins_checking": 0,
                "coins_cashout": sum(c["cost"] for c in records), "currency_type": "USD",
                "minimum_cashout_amount": CATALOGUE["cash_out_amounts"][0]["amount"], "review_amount": "0.00",
                "review_balance_amount": 0, "total_cashout_amount": "%.2f" % sum(float(c["amount"]) for c in records),
                "total_cashout_balance_amount": sum(c["cost"] for c in records), "unit_amount": "$",
                "link": CATALOGUE["app_config"]["cashout_link"]}

    def coin_records(user, body, query):
        rows = [dict(r, tags=[], icon=None, status=1, extra_data=None) for r in reversed(state.ledger.get(user["id"], []))]
        return page_by_last_id(rows, query.get("last_id"), int(query.get("size", 20)))

    def cash_out_records(user, body, query):
        page, size = int(query.get("page", 1)), int(query.get("size", 20))
        rows = [{"id": i + 1, "amount": "$" + c["amount"], "status_label": "Sent", "time_ts": c["ts"],
                 "time": time.strftime("%Y-%m-%d %H:%M", time.localtime(c["ts"])), "title": "PayPal " + c["account"]}
                for i, c in enumerate(state.cash_outs.get(user["id"], []))][::-1]
        return {"data": rows[(page - 1) * size:page * size], "finished": page * size >= len(rows), "page": page, "size": size}

    def messages(user, body, query):
        return {"messages": state.messages.pop(user["id"], [])}

    def bind_page(user, body, query):
        reward = CATALOGUE["bind_reward_points"]
        return {"bind_reward": reward, "bind_reward_amount": "%.2f" % (reward / CATALOGUE["points_per_dollar"]),
                "bind_reward_amount_unit": "$"}

    def bind_profile(user, body, query):
        link = body.get("share_profile_link") or ""
        match = re.search(r"tiktok\.com/@([A-Za-z0-9_.]+)", link)
        if not match:
            return {"status": 2, "err_msg": "not a TikTok profile link", "time": 0, "reward_points": 0}
        name = match.group(1)
        first = not user["video_users"]
        if all(account["tt_username"] != name for account in user["video_users"]):
            user["video_users"].append({"avatar": None, "tt_display_name": name, "tt_username": name,
                                        "tt_id": len(user["video_users"]) + 1})
        user["tt_username"], user["tt_display_name"] = name, name
        reward = CATALOGUE["bind_reward_points"] if first else 0
        if reward:
            state.add_points(user, reward, "Linked a TikTok account")
        return {"status": 1, "err_msg": None, "time": 0, "reward_points": reward}

    def unbind(user, body, query):
        user["video_users"], user["tt_username"], user["tt_display_name"] = [], None, None
        return {}

    def authed(handler):
        return lambda body, query, headers: handler(state.user_for(headers.get("Authorization")), body, query)

    def token_login(body, query, headers):
        username, kind, code = body.get("username"), body.get("type"), body.get("code")
        user = state.user_by_email(username)
        if kind == 1:
            if not user or user["password"] != code:
                raise ApiError(1005, "wrong account or password")
        else:
            state.check_code(username, code)
            if not user:
                raise ApiError(1006, "no such account")
        return state.login(user)

    def password_login(body, query, headers):
        return token_login({"username": body.get("username"), "type": 1, "code": body.get("password")}, query, headers)

    def register(body, query, headers):
        if state.verified.pop(body.get("token"), None) != body.get("account"):
            raise ApiError(1007, "e-mail not verified")
        return state.create_user(body.get("account"), body.get("password"), body.get("invite_code"))

    def login_by_email(body, query, headers):
        return token_login({"username": body.get("email"), "type": 2, "code": body.get("code")}, query, headers)

    def send_code(body, query, headers):
        email = body.get("email")
        if not email and headers.get("Authorization"):
            email = state.user_for(headers.get("Authorization"))["email"]
        return state.send_code(email)

    def verify(body, query, headers):
        email = body.get("account")
        if not email and headers.get("Authorization"):
            email = state.user_for(headers.get("Authorization"))["email"]
        return state.verify_code(email, body.get("code"))

    def reset_password(user, body, query):
        user["password"] = body.get("password")
        return {}

    def reset_password_by_code(body, query, headers):
        email = state.verified.pop(body.get("token"), None)
        user = state.user_by_email(email)
        if not user:
            raise ApiError(1007, "e-mail not verified")
        return reset_password(user, body, query)

    def logout(user, body, query):
        for token, (uid, _) in list(state.tokens.items()):
            if uid == user["id"]:
                del state.tokens[token]
        return {}

    def deactivate(user, body, query):
        logout(user, body, query)
        del state.users[user["id"]]
        return {}

    def video_task(task_id):
        task = next((t for t in CATALOGUE["video_tasks"] if t["id"] == int(task_id or 0)), None)
        if task is None:
            raise ApiError(8001, "no such video task")
        return task

    def video_detail(user, body, query):
        task = video_task(query.get("id"))
        return {"id": task["id"], "material_list": task["materials"]}

    def upload(user, body, query):
        files = {}
        for name, part in body.items():
            upload_id = len(state.uploads) + 1
            state.uploads[upload_id] = dict(part, user=user["id"])
            files[name] = {"img": part["filename"], "url": "{base}/media/uploads/%d/%s" % (upload_id, part["filename"])}
        return files

    def video_submit(user, body, query):
        task = video_task(body.get("id"))
        used = {o["upload"] for o in state.video_orders.get(user["id"], [])}
        sent = [i for i, u in state.uploads.items() if u["user"] == user["id"] and i not in used]
        if not sent:
            raise ApiError(8002, "upload your video first")
        state.video_orders.setdefault(user["id"], []).append({"task": task["id"], "upload": sent[-1], "status": 1})
        return {}

    def video_orders(user, body, query):
        status = int(query.get("status", 0))
        tasks = [(video_task(o["task"]), o) for o in state.video_orders.get(user["id"], [])]
        return {"data": [{"cover_img": task["cover_img"], "title": task["title"], "status_label": "Submitted"}
                         for task, o in tasks if status in (0, o["status"])]}

    def update(field):
        def handler(user, body, query):
            user[field] = body.get(field)
            return {}
        return handler

    return {
        ("GET", "app/cfg"): lambda body, query, headers: CATALOGUE["app_config"],
        ("POST", "auth/email/send_code"): send_code,
        ("POST", "user/send-email-code"): send_code,
        ("POST", "auth/verify_code"): verify,
        ("POST", "auth/register"): register,
        ("POST", "auth/token"): token_login,
        ("POST", "auth/refresh"): lambda body, query, headers: state.refresh(body.get("refresh_token")),
        ("POST", "auth/pwd/reset"): reset_password_by_code,
        ("POST", "auth/deactivate"): authed(deactivate),
        # the invite code this install came with: the signed-in user's inviter, none before sign-up
        ("GET", "auth/init"): optional_user(lambda user, body, query: {"invite_code": user["invited_by"]}),
        ("POST", "user/register-by-email"): lambda body, query, headers: state.create_user(body.get("email"), body.get("password")),
        ("POST", "user/login-by-password"): password_login,
        ("POST", "user/login-by-email"): login_by_email,
        ("GET", "user/info"): authed(lambda user, body, query: State.public(user)),
        ("POST", "user/logout"): authed(logout),
        ("POST", "user/update-info"): authed(update("nickname")),
        ("POST", "user/update-email"): authed(update("email")),
        ("POST", "user/update-password"): authed(reset_password),
        ("GET", "user/sign-in-page-info"): authed(check_in_page),
        ("POST", "user/sign-in"): authed(check_in),
        ("GET", "account/cashout-page-info"): authed(cash_out_page),
        ("POST", "account/cashout"): authed(cash_out),
        ("GET", "account/info"): authed(coin_info),
        ("GET", "account/trans.list"): authed(coin_records),
        ("GET", "account/cashout-list"): authed(cash_out_records),
        ("GET", "user/tt-bind-page-info"): authed(bind_page),
        ("POST", "user/sale-bind-profile"): authed(bind_profile),
        ("POST", "user/unbind"): authed(unbind),
        ("GET", "follow/user-followers-list"): authed(lambda user, body, query: {
            "coming_followers": sum(1 for uid, tasks in state.follow_tasks.items() if tasks.get(1000 + user["id"]) == 1),
            "data": state.followers.get(user["id"], [])[::-1]}),
        ("GET", "follow-task/list"): optional_user(follow_list),
        ("GET", "follow-task/page-info"): authed(follow_page),
        ("GET", "follow-task/detail"): authed(follow_detail),
        ("GET", "follow-task/countdown"): authed(follow_countdown),
        ("POST", "follow-task/receive"): authed(follow_receive),
        ("POST", "follow-task/cancel"): authed(follow_cancel),
        ("POST", "follow-task/check"): authed(follow_check),
        ("GET", "user/messages"): authed(messages),
        ("GET", "follow/user-following-list"): authed(followed(3)),
        ("GET", "follow/user-unverified-list"): authed(followed(1)),
        ("GET", "mentor/user_data"): authed(mentor_data),
        ("GET", "mentor/apprentice_list"): authed(apprentices),
        ("GET", "mentor/user_log"): authed(mentor_log),
        ("GET", "sale/list"): optional_user(sale_list),
        ("GET", "sale/page-info"): optional_user(sale_page),
        ("GET", "sale/countdown"): optional_user(sale_countdown),
        ("POST", "sale/receive-v3"): authed(sale_receive),
        ("GET", "sale/detail-page-info"): authed(sale_detail),
        ("GET", "user-sale/detail-page-info"): authed(order_detail),
        ("GET", "user-sale/list"): authed(order_list),
        ("POST", "user-sale/cancel"): authed(order_cancel),
        ("GET", "user-sale/detail-material-v2"): authed(order_material),
        ("GET", "user-sale/download-material"): authed(order_material),
        ("GET", "user-sale/detail-post-content"): authed(order_hashtag),
        ("POST", "user-sale/submit"): authed(order_submit),
        ("POST", "device/push"): optional_user(device_push),
        ("GET", "gs/product-detail"): product_detail,
        ("POST", "comm/upload-img"): authed(upload),
        ("GET", "vm/list"): lambda body, query, headers: {"data": [
            {k: t[k] for k in ("id", "title", "cover_img", "reward", "region_flag_url")} for t in CATALOGUE["video_tasks"]]},
        ("GET", "vm/page-info"): authed(lambda user, body, query: {
            "total_balance": user["points"],
            "user_data": user_data(user)}),
        ("GET", "vm/detail-page-info"): authed(video_detail),
        ("POST", "vm/submit"): authed(video_submit),
        ("GET", "vm-order/list"): authed(video_orders),
        ("GET", "comm/contact-us-page-info"): lambda body, query, headers: CATALOGUE["contact_us"],
        ("GET", "gs/influencer-list"): lambda body, query, headers: page_by_last_id(
            CATALOGUE["creators"], query.get("last_id"), int(query.get("size", 20))),
        ("GET", "gs/influencer-detail"): lambda body, query, headers: by_id("creators", query),
        ("GET", "gs/live-list"): lambda body, query, headers: page_by_last_id(
            CATALOGUE["lives"], query.get("last_id"), int(query.get("size", 20))),
        ("GET", "gs/live-detail"): lambda body, query, headers: by_id("lives", query),
        ("GET", "gs/video-list"): lambda body, query, headers: page_by_last_id(
            CATALOGUE["videos"], query.get("last_id"), int(query.get("size", 20))),
        ("GET", "gs/video-detail"): lambda body, query, headers: by_id("videos", query),
        ("GET", "gs/product-list"): lambda body, query, headers: page_by_last_id(
            CATALOGUE["products"], query.get("last_id"), int(query.get("size", 20))),
    }


def make_handler(state):
    table = routes(state)

    class Handler(BaseHTTPRequestHandler):
        def log_message(self, *args):
            pass

        def reply(self, status, document, content_type="application/json"):
            text = document if isinstance(document, str) else json.dumps(document)
            data = text.replace("{base}", "http://" + self.headers.get("Host", "127.0.0.1")).encode()
            self.send_response(status)
            self.send_header("Content-Type", content_type)
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)

        def handle_method(self, method):
            url = urlparse(self.path)
            query = {k: v[-1] for k, v in parse_qs(url.query).items()}
            length = int(self.headers.get("Content-Length") or 0)
            raw = self.rfile.read(length) if length else b""
            if url.path.startswith("/media/"):
                # a file the app uploaded, else one of the catalogue's files under media/
                upload = re.match(r"/media/uploads/(\d+)/", url.path)
                uploaded = upload and state.uploads.get(int(upload.group(1)))
                name = uploaded["filename"] if uploaded else os.path.basename(url.path)
                path = os.path.join(HERE, "media", name)
                if not uploaded and not os.path.isfile(path):
                    return self.reply(404, {"err_code": 404, "err_msg": "not found", "payload": {}})
                data = uploaded["data"] if uploaded else open(path, "rb").read()
                self.send_response(200)
                self.send_header("Content-Type", mimetypes.guess_type(name)[0] or "application/octet-stream")
                self.send_header("Content-Length", str(len(data)))
                self.end_headers()
                return self.wfile.write(data)
            if url.path in CATALOGUE["web_pages"]:
                title, text = CATALOGUE["web_pages"][url.path]
                return self.reply(200, "<!DOCTYPE html><html><head><title>%s</title></head><body><h1>%s</h1><p>%s</p></body></html>"
                                  % (html.escape(title), html.escape(title), html.escape(text)), "text/html; charset=utf-8")
            if url.path == "/_stub/points":
                with state.lock:
                    user = state.user_by_email(query.get("email"))
                    if user:
                        state.add_points(user, int(query.get("points", 0)), "Points granted")
                return self.reply(200 if user else 404, {"points": user["points"] if user else None})
            if url.path == "/_stub/app-config":
                with state.lock:
                    CATALOGUE["app_config"]["checking_stage"] = int(query.get("checking_stage", 0))
                    if query.get("upgrade_type"):
                        CATALOGUE["app_config"]["upgrade"] = {"type": int(query["upgrade_type"]), "version": query.get("version"),
                                                              "desc": query.get("desc"), "url": None}
                return self.reply(200, CATALOGUE["app_config"])
            if url.path == "/_stub/tiktok-follow":
                # what TikTok would report: the user now follows tt_username
                with state.lock:
                    user = state.user_by_email(query.get("email"))
                    if user:
                        state.tiktok_follows.add((user["id"], query.get("tt_username")))
                return self.reply(200 if user else 404, {})
            if url.path == "/_stub/email-code":
                code = state.codes.get(query.get("email"))
                return self.reply(200 if code else 404, {"code": code})
            handler = table.get((method, url.path[len(API):])) if url.path.startswith(API) else None
            if handler is None:
                return self.reply(404, {"err_code": 404, "err_msg": "not found", "payload": {}})
            try:
                content_type = self.headers.get("Content-Type") or ""
                if content_type.startswith("multipart/form-data"):
                    message = BytesParser(policy=HTTP).parsebytes(b"Content-Type: " + content_type.encode() + b"\r\n\r\n" + raw)
                    body = {part.get_param("name", header="content-disposition"):
                            {"filename": part.get_filename(), "data": part.get_payload(decode=True)} for part in message.iter_parts()}
                else:
                    body = json.loads(raw) if raw.strip() else {}
                with state.lock:
                    payload = handler(body, query, self.headers)
                self.reply(200, {"err_code": 0, "err_msg": "", "payload": payload})
            except ApiError as e:
                self.reply(e.status, {"err_code": e.code, "err_msg": e.message, "payload": e.payload})

        def do_GET(self):
            self.handle_method("GET")

        def do_POST(self):
            self.handle_method("POST")

    return Handler


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8480)
    parser.add_argument("--token-ttl", type=int, default=3600, help="access token lifetime in seconds")
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), make_handler(State(args.token_ttl)))
    print("listening on %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
