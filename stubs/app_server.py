#!/usr/bin/env python3
"""Stand-in for the app's server (URL.BASE_URL), on 127.0.0.1 only: serves /api/index/sys_config from
sys_config.json beside this file (read anew on each request, so edits show at once) and prints each
/api/guanggaowei/recordError it receives. Usage: python3 stubs/app_server.py [port]  (default 18765)"""
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

CONFIG = os.path.join(os.path.dirname(os.path.abspath(__file__)), "sys_config.json")


class Handler(BaseHTTPRequestHandler):
    def reply(self, body):
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        if self.path == "/api/index/sys_config":
            with open(CONFIG, "rb") as f:
                self.reply(f.read())
        else:
            self.send_error(404)

    def do_POST(self):
        if self.path == "/api/guanggaowei/recordError":
            form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
            print("server: recordError", form, flush=True)
            self.reply(b'{"code": 1, "msg": "ok"}')
        else:
            self.send_error(404)


HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 18765), Handler).serve_forever()
