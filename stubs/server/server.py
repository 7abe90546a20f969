#!/usr/bin/env python3
"""Two servers the app calls, on 127.0.0.1, standard library only.

- The colour-ring server: a small working replacement of the app's own backend
  (send_confirm_sms_by_file, set_user_ring_by_file). There is no phone network here, so the
  code SMS it would send from 10658268008 is printed and served at GET sms?phoneno=...
- The ad service: a plain stand-in (api/get_list from ads.json beside this file, api/update_views
  counts each view, GET api/views shows the counts), serving the ads' files from this folder.

Usage: python3 server.py [PORT]   (0 or nothing: a free port; the first line printed names it)
"""
import json
import os
import random
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
SMS_SENDER = "10658268008"
STATUS_OK, STATUS_FAILED = "1", "5"
WRONG_CODE = "10405"  # the app's cailing_invalid_fail

codes = {}  # phoneno -> (music_file, code)
last_sms = {}  # phoneno -> text
views = {}  # ad_id -> count


def reply(handler, code, body, kind="application/json"):
    data = body if isinstance(body, bytes) else json.dumps(body).encode()
    handler.send_response(code)
    handler.send_header("Content-Type", kind)
    handler.send_header("Content-Length", str(len(data)))
    handler.end_headers()
    handler.wfile.write(data)


class Handler(BaseHTTPRequestHandler):
    def form(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode()
        return {k: v[0] for k, v in parse_qs(body).items()}

    def do_POST(self):
        path, form = urlparse(self.path).path, self.form()
        phone = form.get("phoneno", "")
        if path == "/send_confirm_sms_by_file":
            if not re.fullmatch(r"\d{11}", phone):
                return reply(self, 200, {"status": "0", "results": ""})
            code = "%06d" % random.randrange(10 ** 6)
            codes[phone] = (form.get("music_file", ""), code)
            last_sms[phone] = "Your colour ring verification code:" + code
            print("SMS from %s to %s: %s" % (SMS_SENDER, phone, last_sms[phone]), flush=True)
            return reply(self, 200, {"status": STATUS_OK, "results": ""})
        if path == "/set_user_ring_by_file":
            if codes.get(phone) == (form.get("music_file", ""), form.get("rndcode", "")):
                del codes[phone]
                print("colour ring %s set for %s" % (form["music_file"], phone), flush=True)
                return reply(self, 200, {"status": STATUS_OK, "results": ""})
            return reply(self, 200, {"status": STATUS_FAILED, "results": WRONG_CODE})
        if path == "/api/update_views":
            ad_id = form.get("ad_id", "")
            views[ad_id] = views.get(ad_id, 0) + 1
            print("view of ad %s from %s (%d)" % (ad_id, form.get("device_id"), views[ad_id]), flush=True)
            return reply(self, 200, {"result": "1", "msg": "ok"})
        reply(self, 404, {"status": "0", "results": "no such path"})

    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == "/sms":
            text = last_sms.get(query.get("phoneno", ""))
            if text is None:
                return reply(self, 404, {"status": "0", "results": "no SMS"})
            return reply(self, 200, {"from": SMS_SENDER, "text": text})
        if url.path == "/api/get_list":
            with open(os.path.join(HERE, "ads.json"), encoding="utf-8") as f:
                ads = json.load(f)
            base = "http://%s/" % self.headers.get("Host")
            for ad in ads:  # names of files in this folder become this server's URLs
                for key in ("ad_picture", "ad_link"):
                    if "://" not in ad[key]:
                        ad[key] = base + ad[key]
            return reply(self, 200, {"result": "1", "msg": "ok", "data": ads})
        if url.path == "/api/views":
            return reply(self, 200, views)
        name = os.path.basename(url.path)
        if name and name != "server.py" and os.path.isfile(os.path.join(HERE, name)):
            with open(os.path.join(HERE, name), "rb") as f:
                kind = "image/png" if name.endswith(".png") else "application/octet-stream"
                return reply(self, 200, f.read(), kind)
        reply(self, 404, {"status": "0", "results": "no such path"})

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print("listening on http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    server.serve_forever()
